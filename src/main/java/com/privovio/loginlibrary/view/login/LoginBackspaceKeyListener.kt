/*
 * Treats backspace in the account field as a request to drop the masked account. While the account
 * is still masked, it clears the whole field and consumes the key. Otherwise it keeps hasAccount
 * true and lets the normal deletion run.
 */
package com.privovio.loginlibrary.view.login

import android.view.KeyEvent
import android.view.View

// backspace把hasAccount變成true
internal class LoginBackspaceKeyListener(private val fragment: LoginFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                if (!fragment.hasAccount) {
                    fragment.hasAccount = true
                    fragment.binding!!.accountEditText.text.clear()
                    true
                } else {
                    fragment.hasAccount = true
                    false
                }
            }
            else -> false
        }
    }
}
