/*
 * Observer of a Boolean request-failed flag that restyles two buttons of VerifyCodeFragment by
 * swapping which one is passed first to applyButtonStyles.
 */
package com.privovio.loginlibrary.view.verifycode

/**
 * 依請求是否失敗切換按鈕樣式：失敗時以 backToLoginButton 為主要按鈕、sendRequestButton 為次要；
 * 否則以 sendRequestButton 為主要按鈕、backToLoginButton 為次要。
 */
class ButtonStateObserver(
    private val fragment: VerifyCodeFragment,
) : (Boolean) -> Unit {
    override fun invoke(hasRequestFailed: Boolean) {
        // With no login activity or no verifyCodeStyle, nothing is restyled. Past this point
        // binding is force-unwrapped, so it must be non-null.
        val style = fragment.loginActivity?.verifyCodeStyle ?: return
        if (hasRequestFailed) {
            // 請求失敗：backToLoginButton 為主要功能，sendRequestButton 為次要功能
            VerifyCodeFragment.applyButtonStyles(
                fragment,
                fragment.binding!!.buttonOne,
                fragment.binding!!.buttonThree,
                style
            )
        } else {
            // 正常狀態：sendRequestButton 為主要功能，backToLoginButton 為次要功能
            VerifyCodeFragment.applyButtonStyles(
                fragment,
                fragment.binding!!.buttonThree,
                fragment.binding!!.buttonOne,
                style
            )
        }
    }
}
