package util

import android.content.res.Resources

/**
 * dp 與 px 換算，依系統螢幕密度
 */
object DensityUtil {
    fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density
}
