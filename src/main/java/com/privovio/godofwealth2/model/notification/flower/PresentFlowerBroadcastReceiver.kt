/*
 * Receives the flower broadcasts and passes each one, unchanged, to a lazily created
 * PresentFlowerBroadcastReceiverHelper, which does all the work. The companion holds the two
 * actions and two notification ids that the helper matches and posts under.
 */
package com.privovio.godofwealth2.model.notification.flower

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent

class PresentFlowerBroadcastReceiver : BroadcastReceiver(),KoinComponent {
    private val helper : PresentFlowerBroadcastReceiverHelper by lazy { PresentFlowerBroadcastReceiverHelper() }

    override fun onReceive(context: Context?, intent: Intent?) {
      helper.onReceive(context,intent)
    }

    companion object {
        const val ACTION_PRESENT_FLOWER_HINT = "com.privovio.WuCaiShen.action.PRESENT_FLOWER_HINT"
        const val ACTION_FLOWER_WITHER = "com.privovio.WuCaiShen.action.ACTION_FLOWER_WITHER"

        /**
         * Each id is also the request code of its notification's pending intent.
         */
        const val PRESENT_FLOWER_HINT_NOTIFICATION_ID = 104
        const val FLOWER_WITHER_NOTIFICATION_ID = 105
    }
}
