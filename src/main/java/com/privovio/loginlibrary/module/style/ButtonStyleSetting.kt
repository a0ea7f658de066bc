package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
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
) : Parcelable
