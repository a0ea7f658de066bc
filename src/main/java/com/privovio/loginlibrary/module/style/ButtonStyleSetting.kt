package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.loginlibrary.R
import kotlinx.parcelize.Parcelize

/**
 * Colour resources of a login button in its enabled, pressed (active) and disabled states, and the
 * dimension resource of its stroke width. A stroke colour of android.R.color.transparent means no
 * stroke. It travels in the login screen's state with the page styles.
 */
@Parcelize
class ButtonStyleSetting(
    @ColorRes val enableBackgroundColor: Int,
    @ColorRes val activeBackgroundColor: Int,
    @ColorRes val disableBackgroundColor: Int,
    @ColorRes val enableTextColor: Int,
    @ColorRes val activeTextColor: Int,
    @ColorRes val disableTextColor: Int,
    @ColorRes val enableStrokeColor: Int,
    @ColorRes val activeStrokeColor: Int,
    @ColorRes val disableStrokeColor: Int,
    @DimenRes val strokeWidthRes: Int
) : Parcelable {
    /**
     * A button's colours by state as the app gives them: the normal, pressed and disabled
     * backgrounds and texts (the error and loading states look as the normal one), no stroke.
     */
    class Builder {
        var backgroundResId = android.R.color.white
        var errorResId = android.R.color.white
        var disableResId = android.R.color.white
        var loadingIndeterminateTintRes = android.R.color.black
        var loadingResId = android.R.color.white
        var pressedResId = android.R.color.white
        var textColorRes = android.R.color.black
        var errorTextColorRes = android.R.color.black
        var disableTextColorRes = android.R.color.black
        var textSizeRes = 0

        fun build() = ButtonStyleSetting(
            backgroundResId, pressedResId, disableResId,
            textColorRes, textColorRes, disableTextColorRes,
            android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
            R.dimen.loginlibrary_editText_borderWidth
        )
    }
}
