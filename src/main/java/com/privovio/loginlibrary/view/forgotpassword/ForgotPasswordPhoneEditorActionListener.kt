/*
 * Handles the keyboard action key for the phone-number and visit-bind verification screens,
 * picking the behaviour from the constructor's type. Type 0 strips everything but digits from the
 * field and passes them to the owning ForgotPasswordFragment on DONE. Any other type submits the
 * code to the owning VisitBindVerifyFragment on DONE, SEND or GO.
 */
package com.privovio.loginlibrary.view.forgotpassword

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment

// 各種editor action
internal class ForgotPasswordPhoneEditorActionListener(
    private val owner: BaseLoginFragment,
    private val type: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (type) {
            // 輸入電話號碼 -> 按送出
            0 -> {
                when (actionId) {
                    // Every run of non-digits is removed, so "+1 (555) 010-20" becomes
                    // "155501020".
                    EditorInfo.IME_ACTION_DONE -> {
                        (owner as ForgotPasswordFragment).requestByCellphone(
                            textView.text.toString().replace("\\D+".toRegex(), "")
                        )
                        true
                    }
                    else -> false
                }
            }
            // 輸入驗證碼，按送出
            else -> {
                var consumed = false
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_GO -> {
                        (owner as VisitBindVerifyFragment).submitVerifyCode()
                        consumed = true
                    }
                }
                // This return leaves the function directly from inside the when branch, with the
                // same result as yielding consumed.
                return consumed
            }
        }
    }
}
