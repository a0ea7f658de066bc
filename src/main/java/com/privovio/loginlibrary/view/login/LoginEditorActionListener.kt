/*
 * Handles the keyboard action key for three login screens, picking the behaviour from the
 * constructor's type. Type 0, the password field of LoginFragment, hides the keyboard and clicks
 * the login button on GO or DONE. Type 1, CellphoneRegisterFragment, calls its onClick with null
 * on DONE. Any other type, CellphonePasswordFragment, calls submitPassword on DONE. The owner is
 * cast to the class that matches its type.
 */
package com.privovio.loginlibrary.view.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphonePasswordFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import util.KeyboardUtils

// 各種editor action
internal class LoginEditorActionListener(
    private val owner: BaseLoginFragment,
    private val type: Int
) : TextView.OnEditorActionListener {
    /**
     * textView is nullable here and is never read, so a null view is handled the same way.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?) =
        when (type) {
            // 輸入密碼，按下登入/送出
            0 -> {
                (owner as LoginFragment).let { fragment ->
                    var consumed = false
                    when (actionId) {
                        EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                            // 沒有activity時也視為已處理
                            consumed = true
                            // With no activity, nothing happens, but the action still counts as
                            // consumed.
                            fragment.activity?.let { activity ->
                                // 輸入完密碼後按完成(enter)後直接完成登入動作
                                // Hide keyboard
                                KeyboardUtils.hideKeyboard(activity)

                                // callOnClick runs the button's click listener directly, so login
                                // follows the same path as a tap.
                                fragment.binding!!.loginButton.callOnClick()
                            }
                        }
                    }
                    consumed
                }
            }
            // 輸入手機號碼，按下送出
            1 -> {
                (owner as CellphoneRegisterFragment).let { fragment ->
                    var consumed = false
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            // Passing null reuses the fragment's click handler without a source
                            // view.
                            fragment.onClick(null)
                            consumed = true
                        }
                    }
                    consumed
                }
            }
            // 輸入密碼，按下送出
            else -> {
                (owner as CellphonePasswordFragment).let { fragment ->
                    var consumed = false
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            // The password is handed off on DONE only; any other action returns
                            // false.
                            fragment.submitPassword()
                            consumed = true
                        }
                    }
                    consumed
                }
            }
        }
}
