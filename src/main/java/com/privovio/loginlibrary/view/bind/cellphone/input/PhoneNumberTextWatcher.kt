/*
 * Watches the phone field and keeps the Next button enabled only while the field holds
 * non-whitespace text.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input

import android.text.Editable
import android.text.TextWatcher

/**
 * 避免使用者輸入空白但是按下下一步
 */
internal class PhoneNumberTextWatcher(private val activity: MemberBindCellphoneInputActivity) :
    TextWatcher {

    /**
     * Only the after-change callback matters, so the other two do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Null or whitespace-only input such as "   " disables Next, while "09" enables it.
        activity.binding.nextButton.isEnabled =
            !(editable == null || editable.toString().isBlank())
    }
}
