/*
 * Supplies wish notification timing. It gives a fixed one-day repeat interval and a prohibited
 * time window. The window is read from preferences off the IO dispatcher and decoded with Gson,
 * with a zero-to-zero default when nothing is stored.
 */
package com.privovio.godofwealth2.model.notification.wish

import com.privovio.godofwealth2.model.notification.incensestick.ProhibitTime
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SeekPreferences
import java.util.concurrent.TimeUnit

/** 拜拜通知設定 */
class WishNotificationSetting(
    private val gson: Gson,
    private val localSP: SeekPreferences
) {

    companion object {
        // 1天
        private val DEFAULT_WISH_TIME_INTERVAL = TimeUnit.DAYS.toMillis(1L) * 1L

        private val DEFAULT_PROHIBIT_TIME = ProhibitTime(
            start = TimeUnit.MINUTES.toMinutes(0L),
            end = TimeUnit.MINUTES.toMinutes(0L)
        )
    }

    /**
     * 拜拜的再次通知的時間間隔(毫秒)
     * 例如:上次拜拜10:00，next time(隔天)為10:00
     */
    val wishTimeInterval: Long
        get() = DEFAULT_WISH_TIME_INTERVAL

    /**
     * 不啟用通知時段
     */
    suspend fun getProhibitTime(): ProhibitTime = withContext(Dispatchers.IO) {
        // Reads prohibitIncenseStickNotificationTime, so the wish window follows that stored
        // value.
        val prohibitTime = localSP.prohibitIncenseStickNotificationTime
        if (prohibitTime.isEmpty()) {
            DEFAULT_PROHIBIT_TIME
        } else {
            // A non-empty value must be JSON for ProhibitTime, and malformed text makes Gson throw
            // out of this suspend call.
            gson.fromJson<ProhibitTime>(prohibitTime, object : TypeToken<ProhibitTime>() {}.type)
        }
    }
}
