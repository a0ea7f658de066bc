package com.privovio.godofwealth2.view.lightup

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

/**
 * Shows the light-up tab's notification badge while there are unread notifications.
 */
class NotificationObserver(val context: Context, val badge: View?) {
    fun observe(owner: LifecycleOwner, notification: Boolean) {
        badge?.isVisible = notification
    }
}
