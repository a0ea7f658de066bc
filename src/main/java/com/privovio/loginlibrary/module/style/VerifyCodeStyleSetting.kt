package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import com.privovio.loginlibrary.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.parcelize.Parcelize

/**
 * The verify-code and success pages' style: resource ids of their colours, backgrounds, image and
 * buttons. The pages apply it only when [useDefaultStyle] is false; the default keeps the layouts'
 * own look. It travels in the login screen's state and with the visit-bind parameters.
 */
@Parcelize
data class VerifyCodeStyleSetting(
    val useDefaultStyle: Boolean = true,
    val toolbarTitleColor: Int = android.R.color.black,
    val backgroundResId: Int = 0,
    val messageInfoTextColor: Int = android.R.color.black,
    val accountTextColor: Int = android.R.color.black,
    val inputInfoTextColor: Int = android.R.color.black,
    val editTextColor: Int = android.R.color.black,
    val editTextHintColor: Int = android.R.color.black,
    val editTextBackgroundColor: Int = android.R.color.white,
    val editTextStrokeColor: Int = android.R.color.black,
    val editTextStrokeWidth: Int = R.dimen.loginlibrary_editText_borderWidth,
    val resendWaitingTextColor: Int = android.R.color.black,
    val resendTextColor: Int = android.R.color.black,
    val successImageRes: Int = 0,
    val successTextColorRes: Int = 0,
    val primaryButtonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build(),
    val secondaryButtonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build(),
    val buttonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build()
) : Parcelable {
    /**
     * The style as the app gives it. A style given no background keeps the layouts' own look; the
     * values that the pages have no place for (cursor, focus and error backgrounds, text size,
     * progress tint) stay here.
     */
    class Builder {
        var titleTextColorRes = 0
        var backgroundResId = 0
        var verifyCodeEditTextDefaultTextColorRes = 0
        var verifyCodeEditTextCursorResId = 0
        var verifyCodeEditTextErrorBackgroundResId = 0
        var verifyCodeEditTextFocusedBackgroundResId = 0
        var resendTextColorRes = 0
        var resendTextSuccessColorRes = 0
        var resendTextFailureColorRes = 0
        var statusTextErrorColorRes = 0
        var statusTextSizeRes = 0
        var statusTextNormalColorRes = 0
        var progressBarTintColorRes = 0
        var verifyCodeEditTextDefaultBackgroundResId = 0
        var hintTextColorRes = 0
        var hideTitle = false
        val verifyCodeButton = AtomicReference(ButtonStyleSetting.Builder())
        val resendVerifyCodeButton = AtomicReference(ButtonStyleSetting.Builder())

        fun build() = if (backgroundResId == 0) VerifyCodeStyleSetting() else VerifyCodeStyleSetting(
            useDefaultStyle = false,
            toolbarTitleColor = titleTextColorRes,
            backgroundResId = backgroundResId,
            messageInfoTextColor = statusTextNormalColorRes,
            accountTextColor = titleTextColorRes,
            inputInfoTextColor = statusTextErrorColorRes,
            editTextColor = verifyCodeEditTextDefaultTextColorRes,
            editTextHintColor = hintTextColorRes,
            resendWaitingTextColor = resendTextFailureColorRes,
            resendTextColor = resendTextColorRes,
            successImageRes = verifyCodeEditTextDefaultBackgroundResId,
            successTextColorRes = titleTextColorRes,
            primaryButtonStyle = verifyCodeButton.get().build(),
            secondaryButtonStyle = resendVerifyCodeButton.get().build(),
            buttonStyle = verifyCodeButton.get().build()
        )
    }
}
