/*
 * Tracks an incense cooldown and schedules a reminder alarm for when it ends. The cooldown is
 * stored as the last lighting timestamp in preferences. Lighting saves the current time and
 * cancels any pending alarm, then re-arms it through reserveNotification only when notifications
 * are enabled. The next available time, the status icon and the burning check all add the interval
 * from the setting object to that saved timestamp. Every PendingIntent here uses request code 100
 * with the same receiver and action, so scheduling and cancelling always address one alarm slot.
 */
package com.privovio.godofwealth2.model.usecase

import app.account.PreferencesWrapper
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.notification.incensestick.IncenseBurningBroadcastReceiver
import com.privovio.godofwealth2.model.notification.incensestick.IncenseStickSetting
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import app.ui.helper.getAlarmManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.prefs.SeekPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class IncenseBurningUseCase(
    private val application: Application,
    val preferences: PreferencesWrapper,
    val appPreferences: SeekPreferences,
    private val incenseStickSetting: IncenseStickSetting,
) {
    /**
     * Read once at construction, so later changes to the preference are not seen by this instance;
     * defaults to 5 when the key is absent.
     */
    val dialogLimit = appPreferences.prefs.getInt("incense_dialog_limit", 5)

    /**
     * 取得香的狀態圖示
     *
     * @return 香的狀態 drawable id
     */
    suspend fun getBurnerDrawable(): Int {
        val prohibitDurationMillis =
            incenseStickSetting.getBurningTimeInterval()
        // Becomes negative once the cooldown has passed.
        val reminingMillis: Long = getNextIncenseBurningTime().time - Date().time
        val red = prohibitDurationMillis * 0.66
        val yellow = prohibitDurationMillis * 0.33

        // With a 60 minute interval, more than 39.6 minutes remaining gives red, more than 19.8
        // gives yellow, and any positive remainder gives green. Otherwise the method returns 0
        // instead of a drawable id.
        return if (red < reminingMillis) R.drawable.ic_seek_main_incense_red
        else if (yellow < reminingMillis) R.drawable.ic_seek_main_incense_yellow
        else if (reminingMillis > 0) R.drawable.ic_seek_main_incense_green
        else 0
    }




    /**
     * 取得下一次點香時間
     */
    suspend fun getNextIncenseBurningTime(): Date = withContext(Dispatchers.IO) {
        val lastBurningTime = withContext(Dispatchers.IO) {
            // A missing key yields 0, so the next time is one interval after the epoch and is
            // therefore already in the past.
            Date(preferences.preferences.getLong("incense_stick_time", 0L))
        }
        val next = Date(
            lastBurningTime.time + incenseStickSetting.getBurningTimeInterval()
        )
        return@withContext next
    }


    /**
     * 點香
     * 重新儲存時間,並且取消重置
     */
    suspend fun startIncenseStick() {
        //存起來點香的時間
        val nowTime = Calendar.getInstance().timeInMillis
        val editor = preferences.preferences.edit()
        editor.putLong("incense_stick_time", nowTime)
        editor.apply()
        //取消提醒

        val incenseBurningReceiver =
            PendingIntent.getBroadcast(
                application,
                100,
                Intent(application, IncenseBurningBroadcastReceiver::class.java).setAction("com.privovio.WuCaiShen.action.BURNING"),
                getPendingIntentFlags()
            )
        // The alarm is cancelled before the notification check, so a reminder from an earlier
        // lighting cannot fire even when notifications are off.
        application.getAlarmManager().cancel(incenseBurningReceiver)
        if (!incenseStickSetting.isOpenNotification()) return

        reserveNotification(nowTime)
    }

    /**
     * 開啟點香提醒
     */
    suspend fun reserveNotification(nowTime: Long) {
        //開始設置提醒時間
        val intent = Intent(application, IncenseBurningBroadcastReceiver::class.java).apply {
            action = "com.privovio.WuCaiShen.action.BURNING"
        }
        val pending =
            PendingIntent.getBroadcast(
                application,
                100,
                intent,
                getPendingIntentFlags()
            )

        val alarmManager = application.getAlarmManager()

        val instance = Calendar.getInstance().apply {
            // The target is the lighting time plus the interval, so a lighting at 21:00 with a 2
            // hour interval aims for 23:00.
            timeInMillis = incenseStickSetting.getBurningTimeInterval() + nowTime
        }

        //避開不通知時間段
        val prohibitTime = incenseStickSetting.getProhibitTime()

        // Converts the target to minutes since midnight, for example 23:15 becomes 1395. The
        // prohibit start and end are compared in that same unit.
        val nextTimeNumeric =
            (instance.get(Calendar.HOUR_OF_DAY) * 60 + instance.get(Calendar.MINUTE)).toLong()

        // The range is half-open, so a target exactly at the end is left unchanged. It can only
        // match when start is below end.
        if (nextTimeNumeric >= prohibitTime.start && nextTimeNumeric < prohibitTime.end) {
            val startProhibitTime =
                (prohibitTime.end / 60).toInt()
            val endProhibitTime =
                (prohibitTime.end % 60).toInt()

            instance.set(Calendar.HOUR_OF_DAY, startProhibitTime)
            instance.set(Calendar.MINUTE, endProhibitTime)
        }

        // The hh pattern is a 12-hour clock with no AM/PM marker, and the result is only used for
        // logging.
        val format = SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.getDefault()).format(
            instance.time
        )

        //印出提醒時間
        AppLogger.log("Incense Stick Notification Time:$format")
        // RTC_WAKEUP wakes the device at the wall-clock time.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            instance.timeInMillis,
            pending
        )
    }

    /**
     * 取消點香提醒
     */
    fun cancelIncenseNotification() {
        // The component, action and request code must match the ones used when scheduling, or the
        // cancel finds no alarm.
        val intent = Intent(application, IncenseBurningBroadcastReceiver::class.java).setAction("com.privovio.WuCaiShen.action.BURNING")
        application.getAlarmManager()
            .cancel(PendingIntent.getBroadcast(application, 100, intent, getPendingIntentFlags()))
    }

    /**
     * 燃香次數＋1
     */
    fun increaseIncenseStickCount() {
        // An absent key counts as 0, so the first call stores 1.
        val count = appPreferences.prefs.getInt("incense_stick_count", 0) + 1
        appPreferences.prefs.edit().putInt("incense_stick_count", count).apply()
    }

    /**
     * 點香動畫是否在播放中
     */
    suspend fun isBurning(): Boolean {
        val now = Calendar.getInstance().time
        val nextTime = getNextIncenseBurningTime()
        // Returns false when now equals the next time exactly, so the cooldown counts as over at
        // that instant.
        return now.before(nextTime)
    }


}
