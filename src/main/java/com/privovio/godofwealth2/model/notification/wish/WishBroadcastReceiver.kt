/*
 * Receives the wish broadcast and passes the nullable context and intent straight to a helper
 * created on first use. WISH_NOTIFICATION_ID 102 sits beside votive 101 and light-up 103.
 */
package com.privovio.godofwealth2.model.notification.wish

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent

class WishBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        const val ACTION_WISH = "com.privovio.WuCaiShen.action.WISH"
        const val WISH_NOTIFICATION_ID = 102
    }

    private val helper by lazy {
        WishBroadcastReceiverHelper()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        helper.onReceive(context, intent)
    }
}
