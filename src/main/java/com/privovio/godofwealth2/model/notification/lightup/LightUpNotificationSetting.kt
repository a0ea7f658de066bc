package com.privovio.godofwealth2.model.notification.lightup

import com.privovio.godofwealth2.model.notification.incensestick.ProhibitTime
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SeekPreferences
import java.util.concurrent.TimeUnit

/**
 ** Stores notification setting about light up.
 */
class LightUpNotificationSetting(
    private val gson: Gson,
    private val localSP: SeekPreferences
) {

    /**
     * The interval is 1000 * 60 * 60 * 24 * 1 = 86,400,000 ms. The prohibit default has both start
     * and end at minute 0.
     */
    companion object {
        /**
         ** default time interval for set eternal light up notification.
         ** 1000 ms * 60 (sec) * 60 (min) * 24 (hour) * [1] (day) = 24 小時.
         */
        private val DEFAULT_LIGHT_UP_TIME_INTERVAL: Long = TimeUnit.SECONDS.toMillis(1) * 60 * 60 * 24 * 1

        /**
         ** default prohibit time for set eternal light up notification.
         */
        private val DEFAULT_PROHIBIT_TIME = ProhibitTime(
            start = TimeUnit.MINUTES.toMinutes(0),
            end = TimeUnit.MINUTES.toMinutes(0)
        )
    }

    /**
     ** 取得發送點燈通知時間間隔.[DEFAULT_LIGHT_UP_TIME_INTERVAL].
     */
    fun getLightUpTimeInterval(): Long = DEFAULT_LIGHT_UP_TIME_INTERVAL

    /**
     ** 取得設定的點燈通知免發送時間.
     */
    suspend fun getProhibitTime(): ProhibitTime {
        // The preference read and JSON parse run on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {
            localSP.prohibitIncenseStickNotificationTime
                .let {
                    // An empty string means nothing is stored and gives the 0-to-0 default.
                    // Otherwise the stored JSON is parsed, and malformed JSON makes Gson throw.
                    if (it.isEmpty()) {
                        DEFAULT_PROHIBIT_TIME
                    } else {
                        gson.fromJson<ProhibitTime>(it, object : TypeToken<ProhibitTime>() {}.type)
                    }
                }
        }
    }
}
