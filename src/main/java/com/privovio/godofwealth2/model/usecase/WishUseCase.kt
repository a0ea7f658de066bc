package com.privovio.godofwealth2.model.usecase

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import app.prefs.FlowerPreferences
import app.prefs.SeekPreferences
import app.ui.helper.getAlarmManager
import com.privovio.godofwealth2.model.notification.wish.VotiveBroadcastReceiver
import com.privovio.godofwealth2.model.notification.wish.VotiveNotificationSetting
import com.privovio.godofwealth2.model.notification.wish.WishBroadcastReceiver
import com.privovio.godofwealth2.model.notification.wish.WishNotificationSetting
import com.privovio.godofwealth2.model.repository.WishCountStore
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import logging.AppLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WishUseCase(
    val application: Application,
    private val appPreferences: SeekPreferences,
    val flowerPreferences: FlowerPreferences,
    val dataRepository: WishCountStore,
    private val votiveNotificationSetting: VotiveNotificationSetting,
    private val wishNotificationSetting: WishNotificationSetting
) {

    /**
     * Schedules the votive reminder at baseTimeInMillis plus the configured interval. The hour and
     * minute are read in the device's default time zone.
     */
    suspend fun reserveVotiveNotification(baseTimeInMillis: Long) {
        val votiveIntent = Intent(application, VotiveBroadcastReceiver::class.java).apply {
            action = "com.privovio.WuCaiShen.action.VOTIVE"
        }
        // AlarmManager.set cancels any earlier alarm with a matching PendingIntent. Request code
        // 101 with this action therefore keeps only one pending votive alarm, and calling again
        // reschedules it.
        val votivePendingIntent = PendingIntent.getBroadcast(
            application, 101, votiveIntent, getPendingIntentFlags()
        )
        val alarmManager = application.getAlarmManager()

        val calendar = Calendar.getInstance().apply {
            timeInMillis = baseTimeInMillis + votiveNotificationSetting.getVotiveTimeInterval()
            // 判斷是否符合禁止時段
            val time = votiveNotificationSetting.getProhibitTime()
            val targetTimeInMinutes = get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
            // The start is inclusive and the end exclusive, both in minutes of the day. For
            // example, start 0 and end 480 match 00:00 through 07:59.
            if (targetTimeInMinutes in time.start..time.end - 1) {
                set(Calendar.HOUR_OF_DAY, (time.end / 60).toInt())
                set(Calendar.MINUTE, (time.end % 60).toInt())
            }
        }
        AppLogger.log(
            "Votive Notification Time:${
                SimpleDateFormat(
                    "yyyy/MM/dd hh:mm:ss",
                    Locale.getDefault()
                ).format(calendar.time)
            }"
        )
        // From API 19 set is inexact, so the system may deliver the alarm later than this time.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            votivePendingIntent,
        )
    }

    /**
     * Same flow as the votive alarm, but request code 102 and a different action keep the two from
     * replacing each other.
     */
    suspend fun reserveWishNotification(baseTimeInMillis: Long) {
        val wishIntent = Intent(application, WishBroadcastReceiver::class.java).apply {
            action = "com.privovio.WuCaiShen.action.WISH"
        }
        val wishPendingIntent = PendingIntent.getBroadcast(
            application, 102, wishIntent, getPendingIntentFlags()
        )
        val alarmManager = application.getAlarmManager()

        val calendar = Calendar.getInstance().apply {
            timeInMillis = baseTimeInMillis + wishNotificationSetting.wishTimeInterval
            // 判斷是否符合禁止時段
            val time = wishNotificationSetting.getProhibitTime()
            val targetTimeInMinutes = get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
            if (targetTimeInMinutes in time.start..time.end - 1) {
                set(Calendar.HOUR_OF_DAY, (time.end / 60).toInt())
                set(Calendar.MINUTE, (time.end % 60).toInt())
            }
        }
        AppLogger.log(
            "Wish Notification Time:${
                SimpleDateFormat(
                    "yyyy/MM/dd hh:mm:ss",
                    Locale.getDefault()
                ).format(calendar.time)
            }"
        )
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            wishPendingIntent,
        )
    }
}
