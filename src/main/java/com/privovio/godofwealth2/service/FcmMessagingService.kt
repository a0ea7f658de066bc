/*
 * Turns a parsed push message into a system notification that reopens LaunchActivity when tapped.
 * The injected helper extracts a payload and maps it to a target. If it finds no target, nothing
 * is shown. Otherwise the target and payload travel as an Intent extra inside a PendingIntent.
 * That intent is attached to a notification built from the payload's title and message, which is
 * posted only when POST_NOTIFICATIONS is granted.
 */
package com.privovio.godofwealth2.service

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.model.notification.NotificationBundle
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.launch.LaunchActivity
import com.privovio.notify_library.fcm.CMoneyBaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger
import app.push.notification.CommonNotification
import org.koin.android.ext.android.inject

class FcmMessagingService : CMoneyBaseMessagingService() {
    /**
     * Koin resolves the helper on the first `.value` read, not when the service is constructed.
     */
    private val notificationHelperLazy: Lazy<NotificationHelper> = inject()

    override fun handleParsedMessage(
        commonNotification: CommonNotification,
        message: RemoteMessage,
    ) {
        AppLogger.log("FcmMessagingService : dealWithCommonNotification remoteMessage = $message")
        val payload = notificationHelperLazy.value
            .getPayloadFromForeground(commonNotification)
        val title = payload.title ?: ""
        val body = payload.message ?: ""
        // A payload whose target type cannot be derived ends handling here, with no notification
        // and no log beyond the one above.
        val notificationTarget = notificationHelperLazy.value
            .convertPayloadToTargetType(payload) ?: return

        // This one number is both the PendingIntent request code and the notification id, so
        // messages in different milliseconds get separate notifications. Two in the same
        // millisecond share an id, and the later one replaces the earlier.
        val requestCode = System.currentTimeMillis().toString().hashCode()

        // CLEAR_TASK together with NEW_TASK starts LaunchActivity in a fresh task and discards any
        // activities already open.
        val launchActivityIntent = Intent(this@FcmMessagingService, LaunchActivity::class.java).apply {
            putExtra("foreground_notification_bundle", NotificationBundle(notificationTarget, payload))
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val pendingIntent = PendingIntent.getActivity(
            this@FcmMessagingService,
            requestCode,
            launchActivityIntent,
            getPendingIntentFlags()
        )
        val notification = notificationHelperLazy.value
            .getStyle0(title, body)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager = NotificationManagerCompat.from(this)
        // Without the permission the built notification is dropped silently.
        if (
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(requestCode, notification)
        }
    }
}
