/*
 * For type 0, forwards the raw touch on the view to LoginFragment's remember-password switch, so
 * touching the view works the switch. The event is then consumed. Every other type leaves the
 * event unhandled.
 */
package com.privovio.loginlibrary.view.login

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

internal class LoginTouchListener(
    private val owner: Any,
    private val type: Int
) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent?) =
        when (type) {
            0 -> {
                val fragment = owner as LoginFragment
                // Returning true below consumes the event, so the view's own touch handling never
                // sees it.
                view.performClick()
                // save password switch
                fragment.binding!!.rememberPasswordSwitch.dispatchTouchEvent(event)
                true
            }
            else -> false
        }
}
