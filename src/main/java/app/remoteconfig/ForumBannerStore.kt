/*
 * Reads JSON strings from Firebase Remote Config and parses them with Gson. Each getter wraps
 * parsing in runCatching, so malformed config gives a failed Result, an empty list or null instead
 * of throwing.
 */
package app.remoteconfig

import com.privovio.godofwealth2.model.remoteconfig.data.ForumBanner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * RemoteConfig 儲存相關 class
 */
class ForumBannerStore(
    val remoteConfig: FirebaseRemoteConfig,
    val gson: Gson
) {
    /**
     * 取得論壇 banner 內容
     */
    fun getForumBanner(): Result<ForumBanner> {
        val data = remoteConfig.getString("forum_banner")
        return kotlin.runCatching {
            gson.fromJson(data, ForumBannerType().type)
        }
    }

    /**
     * 取得論壇通知提示時間（HHmm），設定缺少或無法解析時為空
     */
    fun getForumNotifyHintTime(): List<String?> = kotlin.runCatching {
        gson.fromJson<List<String?>>(remoteConfig.getString("forum_notify_hint_time"), object : TypeToken<List<String?>>() {}.type)
    }.getOrNull().orEmpty()

    /**
     * 取得遠端設定的值, 沒有設定或格式不符時為 null
     */
    inline fun <reified T : Any> getRemoteValue(key: String): T? {
        val data = remoteConfig.getString(key)
        // An empty config string returns null without reaching Gson.
        if (data.isEmpty()) return null
        // javaObjectType turns a Kotlin Int into java.lang.Integer, so primitive types parse as
        // boxed values.
        return kotlin.runCatching { gson.fromJson(data, T::class.javaObjectType) }.getOrNull()
    }

    class ForumBannerType : TypeToken<ForumBanner>()
}
