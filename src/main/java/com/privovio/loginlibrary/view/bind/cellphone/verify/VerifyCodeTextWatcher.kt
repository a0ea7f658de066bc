/*
 * Enables the activity's next button only while the entered code is non-blank; the other two
 * callbacks do nothing.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

import android.text.Editable
import android.text.TextWatcher

internal class VerifyCodeTextWatcher(
    private val activity: MemberBindCellphoneVerifyActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //No use
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //No use
    }

    override fun afterTextChanged(s: Editable?) {
        val binding = activity.binding
        // Null or whitespace-only text, such as "  ", keeps the button disabled.
        binding.nextButton.isEnabled = !s.isNullOrBlank()
    }
}
