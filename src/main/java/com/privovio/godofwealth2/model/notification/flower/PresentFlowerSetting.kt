/*
 * Supplies timing for flower notifications: fixed intervals of two days (172,800,000 ms) for the
 * hint and three days for withering. It also supplies a prohibited time window, read from
 * preferences as Gson JSON on the IO dispatcher. The window falls back to a default when the
 * stored string is empty.
 */
package com.privovio.godofwealth2.model.notification.flower

import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.notification.incensestick.ProhibitTime
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class PresentFlowerSetting constructor(
    private val gson: Gson,
    private val localSP: SeekPreferences,
){
    val presentFlowerHintTimeInterval : Long
        get() = DEFAULT_PRESENT_FLOWER_HINT_TIME_INTERVAL

    val flowerWitherTimeInterval : Long
        get() = DEFAULT_FLOWER_WITHER_TIME_INTERVAL

    companion object {
        private val DEFAULT_PRESENT_FLOWER_HINT_TIME_INTERVAL = TimeUnit.DAYS.toMillis(2)

        private val DEFAULT_FLOWER_WITHER_TIME_INTERVAL = TimeUnit.DAYS.toMillis(3)

        /**
         * Default prohibited time
         */
        private val DEFAULT_PROHIBIT_TIME = ProhibitTime(
            start = TimeUnit.MINUTES.toMinutes(0),
            end = TimeUnit.MINUTES.toMinutes(0)
        )
    }

    /**
     * Reads the stored prohibitIncenseStickNotificationTime string and must be called from a
     * coroutine. A malformed non-empty string makes Gson throw instead of falling back to the
     * default.
     */
    suspend fun getProhibitTime(): ProhibitTime = withContext(Dispatchers.IO) {
        val json = localSP.prohibitIncenseStickNotificationTime
        when {
            json.isEmpty() -> DEFAULT_PROHIBIT_TIME
            else -> {
                val type = object : TypeToken<ProhibitTime>() {}.type
                gson.fromJson<ProhibitTime>(json, type)
            }
        }
    }
}
