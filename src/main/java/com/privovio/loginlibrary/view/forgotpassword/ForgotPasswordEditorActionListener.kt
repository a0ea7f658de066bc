/*
 * Handles the keyboard action key for the forgot-password screens, picking the behaviour from the
 * constructor's type. Type 0 sends the email field's text to the owning ForgotPasswordFragment on
 * DONE. Any other type submits the verification code to the owning VerifyCodeFragment on DONE,
 * SEND or GO. The owner is cast to the class that matches its type, so a mismatched pair throws
 * ClassCastException.
 */
package com.privovio.loginlibrary.view.forgotpassword

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment

// 各種editor action
internal class ForgotPasswordEditorActionListener(
    private val owner: BaseLoginFragment,
    private val type: Int
) : TextView.OnEditorActionListener {
    /**
     * Returning false leaves any other action to the framework's default handling.
     */
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?) =
        when (type) {
            // 輸入email，按送出
            0 -> {
                var consumed = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (owner as ForgotPasswordFragment).requestByEmail(textView.text)
                    consumed = true
                }
                consumed
            }
            // 輸入驗證碼，按送出
            else -> {
                var consumed = false
                when (actionId) {
                    // Any of these three actions submits, so the code is sent whichever action key
                    // the keyboard shows.
                    EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_GO -> {
                        (owner as VerifyCodeFragment).submitVerifyCode()
                        consumed = true
                    }
                }
                consumed
            }
        }
}
