package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

class FlowerPreferences(val prefs: SharedPreferences) {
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
