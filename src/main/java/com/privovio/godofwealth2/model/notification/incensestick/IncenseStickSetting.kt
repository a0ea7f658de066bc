/*
 * Keeps incense stick notification settings in preferences: an on/off switch, a repeat interval in
 * milliseconds and a prohibited time window. Each getter and setter switches to Dispatchers.IO,
 * and setters write through apply(). The window is kept as Gson JSON, and getters fall back to
 * defaults when nothing usable is stored.
 */
package com.privovio.godofwealth2.model.notification.incensestick

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.prefs.SeekPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class IncenseStickSetting(
    private val gson: Gson,
    private val localSP: SeekPreferences
) {

    companion object {
        /**
         * Twelve hours: 3,600,000 ms × 12 = 43,200,000 ms.
         */
        private val DEFAULT_BURNING_INCENSE_TIME_INTERVAL =
            TimeUnit.HOURS.toMillis(1) * 12

        /**
         * MINUTES.toMinutes returns its argument unchanged, so the default window runs from minute
         * 0 to minute 420.
         */
        private val DEFAULT_PROHIBIT_TIME = ProhibitTime(
            start = TimeUnit.MINUTES.toMinutes(0),
            end = TimeUnit.MINUTES.toMinutes(7 * 60)
        )
    }

    /**
     * 設定通知
     */
    suspend fun setNotification(isOpen: Boolean) = withContext(Dispatchers.IO) {
        localSP.prefs.edit().putBoolean("is_open_incense_stick_notification", isOpen).apply()
    }

    /**
     * 取得開關狀態
     */
    suspend fun isOpenNotification(): Boolean = withContext(Dispatchers.IO) {
        // Defaults to true, so notifications count as on until false is stored.
        localSP.prefs.getBoolean("is_open_incense_stick_notification", true)
    }


    /**
     * 設定上香通知時間間隔
     */
    suspend fun setBurningTimeInterval(interval: Long) = withContext(Dispatchers.IO) {
        val editor = localSP.prefs.edit()
        editor.putLong("burning_incense_time_interval", interval)
        editor.apply()
    }

    /**
     * 取得上香通知時間間隔
     */
    suspend fun getBurningTimeInterval(): Long = withContext(Dispatchers.IO) {
        // A stored 0 counts as unset, so saving 0 reads back as the 12-hour default.
        localSP.prefs.getLong("burning_incense_time_interval", 0L).takeIf { it != 0L }
            ?: DEFAULT_BURNING_INCENSE_TIME_INTERVAL
    }

    suspend fun getProhibitTime() = withContext(Dispatchers.IO) {
        val json = localSP.prohibitIncenseStickNotificationTime
        if (json.isEmpty()) {
            DEFAULT_PROHIBIT_TIME
        } else {
            gson.fromJson<ProhibitTime>(
                json,
                object : TypeToken<ProhibitTime>() {}.type
            )
        }
    }

    suspend fun setProhibitTime(prohibitTime: ProhibitTime) = withContext(Dispatchers.IO) {
        val json = gson.toJson(prohibitTime, object : TypeToken<ProhibitTime>() {}.type)
        localSP.prefs.edit().putString("prohibit_incense_stick_notification_time", json).apply()
    }
}
