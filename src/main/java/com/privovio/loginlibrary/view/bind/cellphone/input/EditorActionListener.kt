/*
 * Lets the keyboard's Done action on the phone field start the SMS code request, the same as the
 * Next button.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class EditorActionListener(
    private val activity: MemberBindCellphoneInputActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Returns true only for Done, to mark it consumed; other actions return false and get
        // their default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                activity.viewModel.startSendSmsCode(v.text.toString())
                true
            }
            else -> false
        }
    }
}
