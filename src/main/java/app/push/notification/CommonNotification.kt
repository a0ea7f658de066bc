/*
 * Turns a push message's data map into a notification value with fixed, typed fields. The
 * constructor reads each key once: title and message default to empty text, numeric keys are
 * parsed leniently, and optional fields stay null when their key is absent. equals, hashCode and
 * toString are spelled out by hand over the same thirteen fields, so two notifications built from
 * identical payloads are equal and hash alike.
 */
package app.push.notification

import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray

class CommonNotification(remoteMessage: RemoteMessage) {
    val title: String
    val message: String
    val sound: String?
    val targetType: Int?
    val parameter: String?
    val commonTargetType: Int?
    val commonParameter: String?
    val sn: Long?
    val deeplink: String?
    val analyticsId: Long? = null
    val analyticsLabels: List<String>?
    val createTime: Long?
    val isHideWhenSamePage: Boolean?

    init {
        // Missing title or msg keys give an empty string, so these two fields are never null.
        title = remoteMessage.data?.get("title") ?: ""
        message = remoteMessage.data?.get("msg") ?: ""

        sound = remoteMessage.data?.get("sound")
        // toIntOrNull turns non-numeric text such as "abc" into null instead of throwing.
        targetType = remoteMessage.data?.get("targetType")?.toIntOrNull()
        parameter = remoteMessage.data?.get("parameter")

        commonTargetType = remoteMessage.data?.get("commonTargetType")?.toIntOrNull()
        commonParameter = remoteMessage.data?.get("commonParameter")

        sn = remoteMessage.data?.get("sn")?.toLongOrNull()
        deeplink = remoteMessage.data?.get("deeplink")

        // Expects a JSON array, e.g. ["a","b"] gives [a, b]; malformed JSON gives an empty list,
        // while a missing key gives null.
        analyticsLabels = remoteMessage.data
            ?.get("analyticsLabels")
            ?.let { jsonString ->
                try {
                    val jsonArray = JSONArray(jsonString)
                    (0 until jsonArray.length()).map { jsonArray.getString(it) }
                } catch (e: Exception) { emptyList() }
            }

        createTime = remoteMessage.data?.get("createTime")?.toLongOrNull()

        // Only the exact strings "1" and "0" count; "true", a missing key or anything else yields
        // null.
        isHideWhenSamePage = when (remoteMessage.data?.get("isHideWhenSamePage")) {
            "1" -> true
            "0" -> false
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonNotification) return false
        // Lists compare by content, so labels parsed from equal JSON match.
        return title == other.title &&
            message == other.message &&
            sound == other.sound &&
            targetType == other.targetType &&
            parameter == other.parameter &&
            commonTargetType == other.commonTargetType &&
            commonParameter == other.commonParameter &&
            sn == other.sn &&
            deeplink == other.deeplink &&
            analyticsId == other.analyticsId &&
            analyticsLabels == other.analyticsLabels &&
            createTime == other.createTime &&
            isHideWhenSamePage == other.isHideWhenSamePage
    }

    override fun hashCode(): Int {
        // Folds the same fields equals compares with multiplier 31, a null field adding 0, so
        // equal notifications hash equally.
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (sound?.hashCode() ?: 0)
        result = 31 * result + (targetType?.hashCode() ?: 0)
        result = 31 * result + (parameter?.hashCode() ?: 0)
        result = 31 * result + (commonTargetType?.hashCode() ?: 0)
        result = 31 * result + (commonParameter?.hashCode() ?: 0)
        result = 31 * result + (sn?.hashCode() ?: 0)
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        result = 31 * result + (analyticsId?.hashCode() ?: 0)
        result = 31 * result + (analyticsLabels?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (isHideWhenSamePage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CommonNotification(title=$title, message=$message, sound=$sound, targetType=$targetType" +
            ", parameter=$parameter, commonTargetType=$commonTargetType, commonParameter=$commonParameter, sn=$sn" +
            ", deeplink=$deeplink, analyticsId=$analyticsId, analyticsLabels=$analyticsLabels, createTime=$createTime" +
            ", isHideWhenSamePage=$isHideWhenSamePage)"
}
