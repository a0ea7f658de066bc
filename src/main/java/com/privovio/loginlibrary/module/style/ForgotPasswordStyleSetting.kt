package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The forgot-password page's style: its tabs' colours and border, and the country code's colour.
 * The page applies it only when [useDefaultStyle] is false.
 */
@Parcelize
data class ForgotPasswordStyleSetting(
    val useDefaultStyle: Boolean = true,
    val selectedTabTextColor: Int = 0,
    val unselectedTabTextColor: Int = 0,
    val tabBorderWidth: Int = 0,
    val countryCodeSpinnerTextColor: Int = 0
) : Parcelable {
    class Builder {
        fun build() = ForgotPasswordStyleSetting()
    }
}
