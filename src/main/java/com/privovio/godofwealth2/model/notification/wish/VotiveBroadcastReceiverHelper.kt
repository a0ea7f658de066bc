/*
 * Turns a votive broadcast into a notification that opens WishActivity. After checking the action
 * and the context, it logs an analytics event and wraps a WishActivity intent in a back-stack
 * PendingIntent. It attaches that PendingIntent to a NotificationHelper builder and posts the
 * result under VOTIVE_NOTIFICATION_ID, but only when POST_NOTIFICATIONS is granted.
 */
package com.privovio.godofwealth2.model.notification.wish

import android.Manifest
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import analytics2.BuyClickEventNames
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VotiveBroadcastReceiverHelper : KoinComponent {

    private val notificationHelper: NotificationHelper by inject()

    fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // A null intent yields a null action and also returns here; a null context is checked only
        // after the action matches.
        if (action != VotiveBroadcastReceiver.ACTION_VOTIVE) return
        context ?: return

        /** dispatch analytics event */
        UserLogger.dispatchEvent(BuyClickEventNames(8))
        val requestCode = 1
        val notificationIntent = Intent(context, WishActivity::class.java)
            .apply {
                // Extras are not part of intent equality, so the action set next is what
                // distinguishes this intent when the system matches PendingIntents.
                putExtra("is_come_from_notification", true)
                setAction(VotiveBroadcastReceiver.ACTION_VOTIVE)
            }
        val pendingIntent = TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(notificationIntent)
            .getPendingIntent(requestCode, getPendingIntentFlags())
        val notificationCompat = notificationHelper
            .getStyle0(
                context.getString(R.string.votive_notification_title),
                context.getString(R.string.votive_notification_body)
            )
            .setContentIntent(pendingIntent)
        val notification = notificationCompat.build()
        val notificationManager = NotificationManagerCompat.from(context)
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Reusing ID 101 replaces any votive notification still showing instead of adding a second
        // one.
        notificationManager.notify(
            VotiveBroadcastReceiver.VOTIVE_NOTIFICATION_ID,
            notification
        )
    }
}
