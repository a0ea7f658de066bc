/*
 * Sets up notification channels, turns incoming push data into a Payload, maps a Payload's type
 * code to a TargetType, builds a default-style notification and opens the system notification
 * settings. Building an instance creates the channels at once in init. Payloads come from two
 * sources, background intent extras or a foreground CommonNotification. Both unpack a type stored
 * inside the parameter JSON before convertPayloadToTargetType reads the code as a string.
 */
package com.privovio.godofwealth2.model.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.privovio.godofwealth2.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import app.push.notification.CommonNotification

import org.json.JSONObject

/**
 * 推播通知的判斷工具類
 * @param context 用來創建[NotificationChannel]
 * @param gson 解析payload的json字串parameter
 */
class NotificationHelper(
    val context: Context,
    val gson: Gson
): ContextWrapper(context) {

    /**
     * Kotlin runs property initializers and init blocks in the order they are written. These IDs
     * and manager must stay above init, or createChannels would read them before they are set.
     */
    val DEFAULT_CHANNEL_ID =  getString(R.string.default_notification_channel_id)
    val DEFAULT_CHANNEL_ID_MESSAGE =  getString(R.string.default_notification_channel_message)

    val CHANNEL_ID_INCENSE_STICKER =  getString(R.string.incense_stick_notification_id)
    val CHANNEL_ID_INCENSE_STICKER_MESSAGE =  getString(R.string.incense_stick_notification_message)

    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        createChannels()
    }

    private fun createChannels() {
        // Notification channels exist only from API 26, so older devices get no channels here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannel = manager.getNotificationChannel(DEFAULT_CHANNEL_ID)
            // An existing channel is looked up and reused, so a channel created on an earlier
            // launch is not created again.
            if(notificationChannel == null) {//create the channel for the first time
                notificationChannel = NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_ID_MESSAGE, NotificationManager.IMPORTANCE_DEFAULT)
                manager.createNotificationChannel(notificationChannel)
            }
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            var mNotificationChannel = manager.getNotificationChannel(CHANNEL_ID_INCENSE_STICKER)
            if(mNotificationChannel == null) {//create the channel for the first time
                // This channel uses high importance, while the default channel uses
                // IMPORTANCE_DEFAULT.
                mNotificationChannel = NotificationChannel(CHANNEL_ID_INCENSE_STICKER, CHANNEL_ID_INCENSE_STICKER_MESSAGE, NotificationManager.IMPORTANCE_HIGH)
                manager.createNotificationChannel(mNotificationChannel)
            }
            mNotificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
    }

    /**
     * Tries to parse the JSON text into [T], null on a syntax error
     * @param originalMessage the JSON text to parse
     */
    private inline fun <reified T> getParameter(originalMessage: String?): T? {
        return try {
            // The reified T lets the anonymous TypeToken keep the full generic type, so a target
            // like a List of some class keeps its element type.
            gson.fromJson<T>(originalMessage, object : TypeToken<T>() {}.type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * To check whether the notification is enabled.
     */
    fun areNotificationsEnabled() = NotificationManagerCompat.from(this).areNotificationsEnabled()

    /**
     * Opens the system's notification settings of this app.
     */
    fun startNotificationSetting(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }

    /**
     * Unknown values give null. For 8, 9 and 12, a null parameter or a thrown JsonSyntaxException also gives null,
     * unlike the dynamic link path, which falls back to a page. Values 14 and 15 are handled only
     * here.
     */
    fun convertPayloadToTargetType(payload: Payload): TargetType? {
        // Example: targetType "8" with a null parameter returns null, and so does "12" with
        // malformed JSON.
        return when (payload.targetType) {
            "0" -> //主頁
                TargetType.MainPage
            "1" -> //萬年曆
                TargetType.AlmanacPage
            "2" -> //點燈頁
                TargetType.LightUpPage
            "3" -> //個人中心
                TargetType.AccountPage
            "4" -> //上香頁
                TargetType.IncenseStickPage
            "5" -> //祈願頁
                TargetType.WishPage
            "6" -> //搖簽積木頁
                TargetType.DivinationBlockPage
            "7" -> //求籤頁
                TargetType.SeekSignPage
            "8" ->  //跳轉到內部瀏覽器
                payload.parameter?.let { json ->
                    try {
                        gson.fromJson(json, TargetType.WebView::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }
            "9" ->  //開啟外部瀏覽器
                payload.parameter?.let { json ->
                    try {
                        gson.fromJson(json, TargetType.Browser::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }
            "10" -> //開運頁面
                TargetType.FortunePage
            "11" -> //搖籤-抽獎頁面
                TargetType.LotteryPage
            "12" ->  //單一文章(帶入文章Id)
                payload.parameter?.let { json ->
                    try {
                        gson.fromJson(json, TargetType.SingleArticlePage::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }
            "13" -> //開啟論壇
                TargetType.ForumPage
            "14" -> //花頁面
                TargetType.FlowerPage
            "15" -> //任務板頁面
                TargetType.TaskBoardPage
            else -> null
        }
    }

    fun getPayloadFromBackground(intent: Intent): Payload? {
        // null only when the intent has no extras at all. Otherwise a Payload is always returned,
        // with missing texts as "".
        val bundle = intent.extras ?: return null
        // A missing or non-numeric sn or analyticsId becomes null rather than throwing.
        val sn = bundle.getString("sn")?.toLongOrNull()
        val title = bundle.getString("title").orEmpty()
        val message = bundle.getString("msg").orEmpty()
        var type = bundle.getString("targetType").orEmpty()
        var parameter = bundle.getString("parameter").orEmpty()
        val analyticsId = bundle.getString("analyticsId")?.toLongOrNull()
        if(type == "0" && parameter.isNotEmpty()) {//type 放在 parameter 的 json 內時，取出並自 parameter 移除
            try {
                JSONObject(parameter).apply {
                    // optInt also parses numeric strings, so {"type":"12"} gives "12". A
                    // non-numeric value gives 0, and a missing key gives "0". This differs from
                    // the dynamic link path, which uses optString.
                    type = "${optInt("type", 0)}"
                    remove("type")
                    // Example: parameter {"type":12,"postId":5} becomes {"postId":5}, with type
                    // "12".
                    parameter = toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Payload(
            sn = sn,
            title = title,
            message = message,
            targetType = type,
            parameter = parameter,
            analyticsId = analyticsId
        )
    }

    /**
     * @param data 前景收到的推播資料
     */
    fun getPayloadFromForeground(data: CommonNotification): Payload {
        val sn = data.sn
        val title = data.title
        val message = data.message
        val analyticsId = data.analyticsId
        var targetType = data.targetType
        var parameter = data.parameter
        // Same unpacking as the background path, but on an Int code. If the JSON is invalid, the
        // exception is caught and the original code and parameter are kept.
        if(targetType == 0 && parameter.isNullOrEmpty().not()) {
            try {
                JSONObject(parameter).apply {
                    targetType = optInt("type", 0)
                    remove("type")
                    parameter = toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The Int code is turned into a string so that both sources reach
        // convertPayloadToTargetType in the same form.
        return Payload(
            sn = sn,
            title = title,
            message = message,
            targetType = targetType.toString(),
            parameter = parameter,
            analyticsId = analyticsId
        )
    }

    /**
     * Returns only a builder on the default channel. The caller still has to build and post it.
     * Auto-cancel removes the notification when tapped, and BigTextStyle lets a long body expand.
     * From API 26 the channel's importance, not the priority set here, decides how it alerts.
     */
    fun getStyle0(title: String, body: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID)
            .setSmallIcon(R.drawable.push_logo)
            .setColor(ContextCompat.getColor(this, R.color.black_201f22))
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(body)
            )
    }

    /**
     * 開啟系統內部本app的通知設定頁面
     **/
    fun goToNotificationSettings(activity: Activity) {
        // From API 26 the settings screen reads the package from the standard extra. Older
        // versions are given app_package and app_uid instead.
        Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            //for Android 8 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                putExtra("android.provider.extra.APP_PACKAGE", packageName)
            } else {
                //below Android 8
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
            }
        }.let (activity::startActivity)
    }

    /**
     * 開啟系統內部本app的通知管道設定頁面
     **/
    @RequiresApi(Build.VERSION_CODES.O)
    fun goToNotificationSettings(activity: Activity, channel: String) {
        // Opens the settings page of one channel by its ID, so channel should be one of the IDs
        // created in createChannels.
        Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").apply {
            putExtra("android.provider.extra.APP_PACKAGE", packageName)
            putExtra("android.provider.extra.CHANNEL_ID", channel)
        }.let (activity::startActivity)
    }
}
