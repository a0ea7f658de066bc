/*
 * Tracks a flower offering in FlowerPreferences and schedules the related wither and reminder
 * alarms. presentFlower stores the current time and the flower's index. currentFlower reads that
 * index back, and remainingPresentDays counts down a three-day lifetime from the stored time,
 * clearing both values once it runs out. A stored time of 0 means no flower is present, and both
 * readers then write the not-presented index. The two reserve methods add a configured interval to
 * a given base time, push the result out of the prohibited window, and set a wakeup RTC alarm that
 * broadcasts to PresentFlowerBroadcastReceiver.
 */
package com.privovio.godofwealth2.model.usecase

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import app.prefs.FlowerPreferences
import app.ui.helper.getAlarmManager
import com.privovio.godofwealth2.model.notification.flower.PresentFlowerBroadcastReceiver
import com.privovio.godofwealth2.model.notification.flower.PresentFlowerSetting
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.worship.flower.FlowerStatus
import logging.AppLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class FlowerUseCase(
    private val application: Application,
    private val flowerPreferences: FlowerPreferences,
    private val presentFlowerSetting: PresentFlowerSetting
) {

    fun currentFlower(): FlowerStatus {
        val flowerStatus = with(flowerPreferences) {
            // With no offering recorded, the variety is reset to NotPresented's index as well, so
            // a leftover stored variety cannot show through.
            if (lastPresentFlowerTime == 0L) {
                val status = FlowerStatus.NotPresented
                setFlowerVariety(FlowerStatus.FlowerIndex.indexOf(status))
                status
            } else {
                // Maps the stored index back to a status; any value outside 0 to 3 gives null and
                // falls back to NotPresented below.
                when (flowerVariety) {
                    0 -> FlowerStatus.NotPresented
                    1 -> FlowerStatus.Wealth
                    2 -> FlowerStatus.Smoothly
                    3 -> FlowerStatus.Cause
                    else -> null
                }
            }
        }
        return flowerStatus ?: FlowerStatus.NotPresented
    }

    /**
     * 獻花: 記下獻花時間與花的種類
     */
    fun presentFlower(flower: FlowerStatus) {
        // Setting a non-zero time makes currentFlower read the stored variety instead of resetting
        // it, and starts the three-day count in remainingPresentDays.
        flowerPreferences.lastPresentFlowerTime = System.currentTimeMillis()
        flowerPreferences.setFlowerVariety(FlowerStatus.FlowerIndex.indexOf(flower))
    }

    fun remainingPresentDays(): Int {
        with(flowerPreferences) {
            return if (lastPresentFlowerTime == 0L) {
                setFlowerVariety(FlowerStatus.FlowerIndex.indexOf(FlowerStatus.NotPresented))
                0
            } else {
                val millisecond = System.currentTimeMillis() - lastPresentFlowerTime
                // Whole days elapsed, rounded down: 1.5 days since the offering gives day 1 and a
                // result of 2, while exactly 3 days or more expires the flower.
                val day = (millisecond / dayInMillis).toInt()
                if (day < 3) {
                    3 - day
                } else {
                    // Clearing the time to 0 makes later calls to currentFlower and
                    // remainingPresentDays treat the flower as never presented.
                    lastPresentFlowerTime = 0
                    setFlowerVariety(FlowerStatus.FlowerIndex.indexOf(FlowerStatus.NotPresented))
                    0
                }
            }
        }

    }

    /**
     * Schedules the wither alarm one flowerWitherTimeInterval after baseTimeInMillis, using
     * request code 105, which is distinct from the hint alarm's 104.
     */
    suspend fun reserveFlowerWitherNotification(baseTimeInMillis: Long) {
        val flowerWitherIntent =
            Intent(application, PresentFlowerBroadcastReceiver::class.java).apply {
                action = "com.privovio.WuCaiShen.action.ACTION_FLOWER_WITHER"
            }
        val flowerWitherPendingIntent = PendingIntent.getBroadcast(
            application, 105, flowerWitherIntent, getPendingIntentFlags()
        )
        val alarmManager = application.getAlarmManager()

        val calendar = Calendar.getInstance().apply {
            timeInMillis = baseTimeInMillis + presentFlowerSetting.flowerWitherTimeInterval
            // 判斷是否符合禁止時段
            val time = presentFlowerSetting.getProhibitTime()
            // Minutes since midnight, for example 03:15 gives 195.
            val targetTimeInMinutes = get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
            // The range leaves out time.end itself. With a window of 0..420, a target of 195 moves
            // to 07:00 on the same day, while 420 stays as it is. Seconds and milliseconds are
            // kept.
            if (targetTimeInMinutes in time.start..time.end - 1) {
                set(Calendar.HOUR_OF_DAY, (time.end / 60).toInt())
                set(Calendar.MINUTE, (time.end % 60).toInt())
            }
        }
        AppLogger.log(
            "Light up Notification Time:${
                SimpleDateFormat(
                    "yyyy/MM/dd hh:mm:ss",
                    Locale.getDefault()
                ).format(calendar.time)
            }"
        )

        // 設定提醒送花通知
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            flowerWitherPendingIntent,
        )
    }

    /**
     * Same scheduling as the wither alarm, but it uses presentFlowerHintTimeInterval, the hint
     * action and request code 104.
     */
    suspend fun reservePresentFlowerHintNotification(baseTimeInMillis: Long) {
        val presentFlowerHintIntent =
            Intent(application, PresentFlowerBroadcastReceiver::class.java).apply {
                action = "com.privovio.WuCaiShen.action.PRESENT_FLOWER_HINT"
            }
        val presentFlowerHintPendingIntent = PendingIntent.getBroadcast(
            application, 104, presentFlowerHintIntent, getPendingIntentFlags()
        )
        val alarmManager = application.getAlarmManager()

        val calendar = Calendar.getInstance().apply {
            timeInMillis = baseTimeInMillis + presentFlowerSetting.presentFlowerHintTimeInterval
            // 判斷是否符合禁止時段
            val time = presentFlowerSetting.getProhibitTime()
            val targetTimeInMinutes = get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
            if (targetTimeInMinutes in time.start..time.end - 1) {
                set(Calendar.HOUR_OF_DAY, (time.end / 60).toInt())
                set(Calendar.MINUTE, (time.end % 60).toInt())
            }
        }
        AppLogger.log(
            "Light up Notification Time:${
                SimpleDateFormat(
                    "yyyy/MM/dd hh:mm:ss",
                    Locale.getDefault()
                ).format(calendar.time)
            }"
        )

        // 設定提醒送花通知
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            presentFlowerHintPendingIntent,
        )
    }

    /**
     * dayInMillis is the divisor for the elapsed-day count in remainingPresentDays.
     */
    companion object {
        private val checkPeriodRandomRange = TimeUnit.SECONDS.toMillis(30)

        // 一天毫秒數
        private val dayInMillis = TimeUnit.DAYS.toMillis(1)
    }
}
