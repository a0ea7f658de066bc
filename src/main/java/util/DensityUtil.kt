package util

import android.content.res.Resources

/**
 * dp 與 px 換算，依系統螢幕密度
 */
object DensityUtil {
    /** 20 dp, the app's title size. */
    const val DP_20 = 20

    fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density
}
