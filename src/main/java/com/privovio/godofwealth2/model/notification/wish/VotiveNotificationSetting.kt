/*
 * Supplies the votive notification's quiet window and send interval. Each value is read from
 * preferences on the IO dispatcher and has a built-in fallback: an empty stored JSON string gives
 * a 0–0 ProhibitTime, and a stored interval of 0 gives 14 days.
 */
package com.privovio.godofwealth2.model.notification.wish

import com.privovio.godofwealth2.model.notification.incensestick.ProhibitTime
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.FlowerPreferences
import app.prefs.SeekPreferences
import java.util.concurrent.TimeUnit

class VotiveNotificationSetting(
    private val gson: Gson,
    private val permanentSP: FlowerPreferences,
    private val seekPreferences: SeekPreferences
) {

    companion object {
        /** default time interval for set eternal votive notification.
         ** 1000 ms * 60 (sec) * 60 (min) * 24 (hour) * [14] (Day) = 14 Day.
         */
        private val DEFAULT_VOTIVE_TIME_INTERVAL: Long =
            TimeUnit.SECONDS.toMillis(1) * 60 * 60 * 24 * 14

        /** default prohibit time for set eternal votive notification. */
        private val DEFAULT_PROHIBIT_TIME = ProhibitTime(
            start = TimeUnit.MINUTES.toMinutes(0),
            end = TimeUnit.MINUTES.toMinutes(0)
        )
    }

    /** 取得設定的還願通知免發送時間. */
    suspend fun getProhibitTime(): ProhibitTime {
        return withContext(Dispatchers.IO) {
            // The quiet time is saved in SeekPreferences (IncenseStickSetting), so it is read there.
            seekPreferences.prohibitIncenseStickNotificationTime
                .let {
                    // Only the empty string takes the default; a malformed non-empty string goes
                    // to Gson, whose parse exception is not caught here.
                    if (it.isEmpty()) {
                        DEFAULT_PROHIBIT_TIME
                    } else {
                        gson.fromJson<ProhibitTime>(
                            it,
                            object : TypeToken<ProhibitTime>() {}.type
                        )
                    }
                }
        }
    }

    /** 取得發送還願通知時間間隔. */
    suspend fun getVotiveTimeInterval(): Long {
        return withContext(Dispatchers.IO) {
            permanentSP.getVotiveTimeInterval()
                .let {
                    // Zero is treated as unset, so a stored 0 can never mean an interval of zero.
                    // For example, 0 becomes 14 × 86,400,000 = 1,209,600,000 ms, while any other
                    // value, even a negative one, is returned as is.
                    if (it == 0L) {
                        DEFAULT_VOTIVE_TIME_INTERVAL
                    } else {
                        it
                    }
                }
        }
    }
}
