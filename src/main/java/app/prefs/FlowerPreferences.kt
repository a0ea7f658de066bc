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

    val flowerVariety: Int
        get() = prefs.getInt(KEY_FLOWER_VARIETY, 0)

    /**
     * 花的種類
     */
    fun setFlowerVariety(value: Int) {
        // edit {} applies by default, so this returns before the value reaches disk.
        prefs.edit { putInt(KEY_FLOWER_VARIETY, value) }
    }

    companion object {
        /**
         * storage key for flower variety
         */
        private const val KEY_FLOWER_VARIETY = "flower_variety"
    }
}
