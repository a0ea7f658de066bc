/*
 * While the account field still shows a masked account, hasAccount is false and the field must not
 * be edited in place. On the first edit that changes the text's length, the watcher sets
 * hasAccount to true. It then replaces the field with only the characters the user added, or with
 * the shorter text when characters were deleted.
 */
package com.privovio.loginlibrary.view.login

import android.text.Editable
import android.text.TextWatcher

// 帳號欄位的遮蔽文字被修改時，移除遮蔽字元
internal class LoginAccountTextWatcher(
    private val fragment: LoginFragment,
    private val maskedAccount: String
) : TextWatcher {
    override fun afterTextChanged(text: Editable?) {
        // Setting hasAccount before setText stops the setText call from running this logic a
        // second time.
        if (!fragment.hasAccount) {
            val newText = text?.toString().orEmpty()
            if (newText.length != maskedAccount.length) {
                fragment.hasAccount = true
                fragment.viewModel.run {
                    val newAccountNumber = runCatching {
                        if (newText.length > maskedAccount.length) {
                            var index = 0
                            val s = buildString {
                                newText.forEach { c ->
                                    val masked = maskedAccount.getOrNull(index - length)
                                    if (masked == null || c != masked) {
                                        append(c)
                                    }
                                    index++
                                }
                            }
                            s
                        } else {
                            newText
                        }
                    }.getOrNull().orEmpty()
                    fragment.binding!!.accountEditText.apply {
                        setText(newAccountNumber)
                        // Moves the cursor to the end of the replaced text.
                        setSelection(newAccountNumber.length)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
