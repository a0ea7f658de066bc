/*
 * Turns a flower broadcast into a notification that opens PresentFlowerActivity. onReceive stops
 * on a null context, intent or action, then branches on the action. Each branch builds an activity
 * intent with a boolean extra naming its source and wraps it in a back-stack pending intent. It
 * then styles string-resource text through the injected NotificationHelper and posts the result.
 * Actions other than the two constants are ignored.
 */
package com.privovio.godofwealth2.model.notification.flower

import android.Manifest
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PresentFlowerBroadcastReceiverHelper : KoinComponent{
    /**
     * Resolved from Koin on first use, so a matching definition must be registered before a
     * broadcast arrives.
     */
    private val notificationHelper: NotificationHelper by inject()

    fun onReceive(context: Context?, intent: Intent?) {
        when (context) {
            null -> return
        }

        val action = intent?.action ?: return

        when (action) {
            PresentFlowerBroadcastReceiver.ACTION_PRESENT_FLOWER_HINT -> {
                val intentJumpToPresentFlower = Intent(context, PresentFlowerActivity::class.java)
                intentJumpToPresentFlower.apply {
                    // The extra tells the opened activity which notification led to it; the wither
                    // branch sets a different key.
                    putExtra("is_come_from_present_flower_hint_notification",true)
                }
                val pendingIntentJumpToPresentFlower =
                    TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(intentJumpToPresentFlower)
                        getPendingIntent(PRESENT_FLOWER_HINT_NOTIFICATION_ID, getPendingIntentFlags())
                    }

                val title = context.getString(R.string.present_flower_hint_notification_title)
                val content = context.getString(R.string.present_flower_hint_notification_body)
                val builder = notificationHelper.getStyle0(title, content).apply {
                    setContentIntent(pendingIntentJumpToPresentFlower)
                }.build()

                val notificationManager = NotificationManagerCompat.from(context)
                // Without the POST_NOTIFICATIONS grant, the hint is built but not posted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                notificationManager.notify(PRESENT_FLOWER_HINT_NOTIFICATION_ID, builder)
            }
            PresentFlowerBroadcastReceiver.ACTION_FLOWER_WITHER -> {
                val intentJumpToPresentFlower = Intent(context, PresentFlowerActivity::class.java)
                intentJumpToPresentFlower.apply {
                    putExtra("is_come_from_flower_wither_notification",true)
                }
                val pendingIntentJumpToPresentFlower =
                    TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(intentJumpToPresentFlower)
                        getPendingIntent(FLOWER_WITHER_NOTIFICATION_ID, getPendingIntentFlags())
                    }

                val title = context.getString(R.string.flower_wither_notification_title)
                val content = context.getString(R.string.flower_wither_notification_body)
                val builder = notificationHelper.getStyle0(title, content).apply {
                    setContentIntent(pendingIntentJumpToPresentFlower)
                }.build()

                // Posting under id 105 replaces any earlier wither notification still shown, as
                // 104 does for hints.
                NotificationManagerCompat.from(context).apply{
                    notify(FLOWER_WITHER_NOTIFICATION_ID, builder)

                }
            }
        }
    }

    companion object {
        /**
         * Private copies of the receiver's ids, so both files use the same numbers.
         */
        private const val PRESENT_FLOWER_HINT_NOTIFICATION_ID = PresentFlowerBroadcastReceiver.PRESENT_FLOWER_HINT_NOTIFICATION_ID
        private const val FLOWER_WITHER_NOTIFICATION_ID = PresentFlowerBroadcastReceiver.FLOWER_WITHER_NOTIFICATION_ID
    }
}
