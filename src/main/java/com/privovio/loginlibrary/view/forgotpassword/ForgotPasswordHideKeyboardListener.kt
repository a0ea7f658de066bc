/*
 * Hides the soft keyboard of the fragment's activity on every touch and returns false, so the
 * touched view still gets the event.
 */
package com.privovio.loginlibrary.view.forgotpassword

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import util.KeyboardUtils

// 隱藏鍵盤
internal class ForgotPasswordHideKeyboardListener(private val fragment: ForgotPasswordFragment) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // requireActivity throws if the fragment is no longer attached.
        KeyboardUtils.hideKeyboard(fragment.requireActivity())
        return false
    }
}
