/*
 * Receives the votive broadcast and forwards the nullable context and intent to a lazily built
 * helper, which handles filtering and posting.
 */
package com.privovio.godofwealth2.model.notification.wish

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent

class VotiveBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        const val ACTION_VOTIVE = "com.privovio.WuCaiShen.action.VOTIVE"
        /**
         * Passed by the helper as the ID given to notify.
         */
        const val VOTIVE_NOTIFICATION_ID = 101
    }

    private val helper by lazy {
        VotiveBroadcastReceiverHelper()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        helper.onReceive(context, intent)
    }
}
