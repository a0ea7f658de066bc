/*
 * Performs a click on the touched view and hides the keyboard, returning false so the touch still
 * reaches the view.
 */
package com.privovio.loginlibrary.view.login

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import util.KeyboardUtils

// 隱藏鍵盤
internal class LoginHideKeyboardListener(private val fragment: LoginFragment) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        // The click is performed for each touch event passed to this listener.
        view.performClick()
        KeyboardUtils.hideKeyboard(fragment.requireActivity())
        return false
    }
}
