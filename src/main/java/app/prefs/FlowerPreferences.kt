/*
 * Reads and writes flower and notification settings in a SharedPreferences instance, each under a
 * fixed string key. Only the last flower time and the flower variety can be written here. Writes
 * use the androidx edit extension, which applies asynchronously by default.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

class FlowerPreferences(val prefs: SharedPreferences) {
    /**
     * 上次獻花時間 (ms), 0 when no flower is presented
     */
    var lastPresentFlowerTime: Long
        get() = prefs.getLong("last_present_flower_time", 0L)
        set(value) = prefs.edit { putLong("last_present_flower_time", value) }

    /**
     * Reads 0 until setFlowerVariety has stored a value.
     */
    val flowerVariety: Int
        get() = prefs.getInt(KEY_FLOWER_VARIETY, 0)

    /**
     * 花的種類
     */
    fun setFlowerVariety(value: Int) {
        prefs.edit { putInt(KEY_FLOWER_VARIETY, value) }
    }

    /**
     * 還願通知免發送時間 (JSON of ProhibitTime), "" when unset
     */
    fun getProhibitIncenseStickNotificationTime(): String =
        prefs.getString(KEY_PROHIBIT_INCENSE_STICK_NOTIFICATION_TIME, "")!!

    /**
     * 還願通知時間間隔 (ms), 0 when unset
     */
    fun getVotiveTimeInterval(): Long = prefs.getLong(KEY_VOTIVE_TIME_INTERVAL, 0L)

    companion object {
        /**
         * storage key for flower variety
         */
        private const val KEY_FLOWER_VARIETY = "flower_variety"

        // SeekPreferences uses the same key string, so both classes see the same stored value when
        // they are given the same SharedPreferences.
        private const val KEY_PROHIBIT_INCENSE_STICK_NOTIFICATION_TIME =
            "prohibit_incense_stick_notification_time"

        private const val KEY_VOTIVE_TIME_INTERVAL = "votive_time_interval"
    }
}
