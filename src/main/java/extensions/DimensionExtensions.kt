package extensions

import android.content.res.Resources

/** dp to px, by the screen's density. */
fun Number.dpToPx(): Float = toFloat() * Resources.getSystem().displayMetrics.density

/** sp to px, by the screen's density and font scale. */
fun Number.spToPx(): Float = toFloat() * Resources.getSystem().displayMetrics.scaledDensity
