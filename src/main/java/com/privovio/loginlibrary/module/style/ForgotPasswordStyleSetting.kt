/*
 * A Parcelable style for the forgot-password page that holds colour and dimension resource ids
 * with defaults, plus a Builder that maps app-facing fields onto it. Builder.build returns the
 * all-default style while backgroundResId is 0. Otherwise it sets useDefaultStyle to false and
 * fills six fields from builder values, leaving the rest at their defaults.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import com.privovio.loginlibrary.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.parcelize.Parcelize

/**
 * The forgot-password page's style: its tabs' colours and border, and the country code's colour.
 * The page applies it only when [useDefaultStyle] is false.
 */
@Parcelize
data class ForgotPasswordStyleSetting(
    val useDefaultStyle: Boolean = true,
    val selectedTabTextColor: Int = android.R.color.black,
    val unselectedTabTextColor: Int = android.R.color.black,
    val tabBorderWidth: Int = R.dimen.loginlibrary_editText_borderWidth,
    val countryCodeSpinnerTextColor: Int = android.R.color.black,
    val formBackgroundRes: Int = 0,
    val titleTextColor: Int = android.R.color.black,
    val pageInfoTextColor: Int = android.R.color.black,
    val tabIndicatorColor: Int = android.R.color.black,
    val tabBackgroundColor: Int = android.R.color.white,
    val tabBorderColor: Int = android.R.color.darker_gray,
    val tabTextColor: Int = android.R.color.black,
    val inputBackgroundColor: Int = android.R.color.white,
    val inputTextColor: Int = android.R.color.black,
    val inputHintTextColor: Int = android.R.color.darker_gray,
    val strokeColor: Int = android.R.color.darker_gray,
    val strokeWidth: Int = R.dimen.loginlibrary_editText_borderWidth,
    val titleBackgroundRes: Int = android.R.color.darker_gray,
    val buttonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build()
) : Parcelable {
    /**
     * The style as the app gives it. A style given no background keeps the page's own look; the
     * values that the page has no place for stay here.
     */
    class Builder {
        /**
         * 0 means no background was given; build then returns the default style and reads no other
         * builder field.
         */
        var backgroundResId = 0
        var verifyCodeSentFailureMessageTextColorRes = 0
        var clearButtonColorRes = 0
        /**
         * Becomes selectedTabTextColor when build takes the styled path.
         */
        var sendVerifyCodeButtonTextColorRes = 0
        var sendVerifyCodeButtonErrorTextColorRes = 0
        var sendVerifyCodeButtonBgColorRes = 0
        var sendVerifyCodeButtonDisableTextColorRes = 0
        var sendVerifyCodeButtonDisableBgColorRes = 0
        var sendVerifyCodeButtonTextSizeRes = 0
        /**
         * Feeds both countryCodeSpinnerTextColor and inputTextColor.
         */
        var emailEditTextDefaultTextColorRes = 0
        var defaultHintTextColorRes = 0
        var emailEditTextUnderlineColorRes = 0
        var emailEditTextTextSizeRes = 0
        var emailEditTextErrorTextColorRes = 0
        /**
         * Becomes unselectedTabTextColor when build takes the styled path.
         */
        var statusTextDefaultTextColorRes = 0
        var statusTextSuccessTextColorRes = 0
        var disableGoogleAuthenticatorLogin = false
        /**
         * Holds the button's builder; a caller may edit it in place or replace it with set, and
         * build reads whichever builder is held at that moment with get.
         */
        val forgetPasswordButton = AtomicReference(ButtonStyleSetting.Builder())

        /**
         * Example: a backgroundResId of 0 with other fields set still gives
         * ForgotPasswordStyleSetting() with useDefaultStyle true. A nonzero backgroundResId b and
         * an emailEditTextDefaultTextColorRes c give formBackgroundRes b and put c in both
         * countryCodeSpinnerTextColor and inputTextColor.
         */
        fun build() = if (backgroundResId == 0) ForgotPasswordStyleSetting() else ForgotPasswordStyleSetting(
            useDefaultStyle = false,
            selectedTabTextColor = sendVerifyCodeButtonTextColorRes,
            unselectedTabTextColor = statusTextDefaultTextColorRes,
            countryCodeSpinnerTextColor = emailEditTextDefaultTextColorRes,
            formBackgroundRes = backgroundResId,
            inputTextColor = emailEditTextDefaultTextColorRes,
            buttonStyle = forgetPasswordButton.get().build()
        )
    }
}
