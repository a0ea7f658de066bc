/*
 * Toggles the password field between hidden and visible text each time it is clicked. The shared
 * BooleanRef holds the hidden state, so the state can be read and changed outside this listener.
 * Each branch switches the icon on accountShowHideButton, the raw input type and the
 * transformation method together.
 */
package com.privovio.loginlibrary.view.login

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.privovio.loginlibrary.R
import kotlin.jvm.internal.Ref

// 切換「看見密碼」模式
internal class PasswordVisibilityToggleListener(
    private val hiddenAccount: Ref.BooleanRef,
    private val fragment: LoginFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The flag is flipped before the branch, so true means the state just became hidden.
        hiddenAccount.element = !hiddenAccount.element
        if (hiddenAccount.element) {
            fragment.binding!!.accountShowHideButton.setImageResource(R.drawable.icon_hide_sign)

            // 用setRawInputType來做切換
            fragment.binding!!.passwordEditText.setRawInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
            // The PasswordTransformationMethod does the masking; setRawInputType only changes the
            // input type the keyboard sees.
            fragment.binding!!.passwordEditText.transformationMethod =
                PasswordTransformationMethod.getInstance()

            // 重設cursor位置到結尾
            val cursorPosition = fragment.binding!!.passwordEditText.text.length
            // Changing the transformation method can move the cursor, so it is placed back after
            // the last character.
            fragment.binding!!.passwordEditText.setSelection(cursorPosition)
        } else {
            fragment.binding!!.accountShowHideButton.setImageResource(R.drawable.icon_show_sign)

            // 用setRawInputType來做切換
            fragment.binding!!.passwordEditText.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            // Removing the transformation method shows the characters as typed.
            fragment.binding!!.passwordEditText.transformationMethod = null

            // 重設cursor位置到結尾
            val cursorPosition = fragment.binding!!.passwordEditText.text.length
            fragment.binding!!.passwordEditText.setSelection(cursorPosition)
        }
    }
}
