package com.privovio.godofwealth2.view.worship.wish.edit

import android.app.Activity
import android.widget.Toast

/**
 * Shows a failed save to the user: a throwable's message, or the server's response text.
 */
object ErrorHandle {
    fun showErrorMessage(activity: Activity, error: Any?) {
        val message = (if (error is Throwable) error.message else error?.toString()) ?: return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
