/*
 * Receives the light-up broadcast and passes context and intent unchanged to a lazily created
 * helper, which does all the work.
 */
package com.privovio.godofwealth2.model.notification.lightup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent

class LightUpBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val helper by lazy {
        LightUpBroadcastReceiverHelper()
    }

    companion object {
        const val ACTION_LIGHT_UP = "com.privovio.WuCaiShen.action.LIGHT_UP"
        /**
         * Kept apart from the votive (101) and wish (102) IDs, so a repeat post replaces only this
         * notification.
         */
        const val LIGHT_UP_NOTIFICATION_ID = 103
    }

    override fun onReceive(context: Context, intent: Intent) {
        helper.onReceive(context, intent)
    }
}
