/*
 * Schedules and cancels one wake-up alarm that fires the light-up broadcast receiver. Both methods
 * build the same intent action and use request code 103, so cancelling matches the pending intent
 * that scheduling created. The same 103 is the id of the notification that cancelling removes.
 * Scheduling adds the configured interval to the given time and moves an alarm that lands in the
 * prohibited window, counted in minutes of the day, to the end of that window.
 */
package com.privovio.godofwealth2.model.usecase

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.ui.helper.getAlarmManager
import com.privovio.godofwealth2.model.notification.lightup.LightUpBroadcastReceiver
import com.privovio.godofwealth2.model.notification.lightup.LightUpNotificationSetting
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import logging.AppLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LightUpUseCase(
    private val application: Application,
    private val lightUpSetting: LightUpNotificationSetting
) {

    fun cancelLightUp() {
        val intent = Intent(application, LightUpBroadcastReceiver::class.java).apply {
            action = ACTION_LIGHT_UP
        }
        val pendingIntent = PendingIntent.getBroadcast(application, 103, intent, getPendingIntentFlags())
        application.getAlarmManager().cancel(pendingIntent)

        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(103)
    }

    suspend fun reserveLightUpNotification(now: Long) {
        val intent = Intent(application, LightUpBroadcastReceiver::class.java).apply {
            action = ACTION_LIGHT_UP
        }
        val pendingIntent = PendingIntent.getBroadcast(application, 103, intent, getPendingIntentFlags())
        val alarmManager = application.getAlarmManager()
        val calendar = Calendar.getInstance().apply {
            timeInMillis = lightUpSetting.getLightUpTimeInterval() + now
        }

        val prohibitTime = lightUpSetting.getProhibitTime()
        // Converts the alarm time to minutes since midnight; for example, 22:30 gives 1320 + 30 =
        // 1350.
        val hour = calendar[Calendar.HOUR_OF_DAY] * 60
        val minute = calendar[Calendar.MINUTE]
        val total = hour + minute
        // Reschedule when the alarm falls inside the prohibited period (minutes of the day)
        if (total >= prohibitTime.start && total < prohibitTime.end) {
            // Only the hour and minute change, so the date and seconds stay the same. For example,
            // a window from 0 to 480 with an alarm at 03:15 (195) moves the alarm to 08:00 that
            // same day. The check matches only when start is below end.
            calendar.set(
                Calendar.HOUR_OF_DAY, (prohibitTime.end / 60).toInt()
            )
            calendar.set(Calendar.MINUTE, (prohibitTime.end % 60).toInt())
        }
        AppLogger.d(
            "Light up Notification Time:" +
                SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.getDefault()).format(calendar.time)
        )
        // Setting an alarm for the same pending intent replaces any alarm already scheduled for
        // it, so repeated calls leave one alarm.
        alarmManager[AlarmManager.RTC_WAKEUP, calendar.timeInMillis] = pendingIntent
    }
}

private const val ACTION_LIGHT_UP = "com.privovio.WuCaiShen.action.LIGHT_UP"
