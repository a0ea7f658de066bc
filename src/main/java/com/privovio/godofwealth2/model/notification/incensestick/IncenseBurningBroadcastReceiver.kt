/*
 * Receives incense burning broadcasts and hands each one to a lazily created
 * IncenseBurningBroadcastReceiverHelper. ACTION_BURNING is the only action that helper acts on.
 */
package com.privovio.godofwealth2.model.notification.incensestick

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent

class IncenseBurningBroadcastReceiver : BroadcastReceiver(),KoinComponent{
    private val helper : IncenseBurningBroadcastReceiverHelper by lazy { IncenseBurningBroadcastReceiverHelper() }

    override fun onReceive(context: Context, intent: Intent) {
        helper.onReceive(context,intent)
    }

    companion object {
        const val ACTION_BURNING = "com.privovio.WuCaiShen.action.BURNING"
    }
}
