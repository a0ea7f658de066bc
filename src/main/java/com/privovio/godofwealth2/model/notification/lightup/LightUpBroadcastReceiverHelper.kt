/*
 * Turns a light-up broadcast into a notification that opens the app when tapped. onReceive ignores
 * every other action. For the light-up action it logs an analytics event, builds a MainActivity
 * intent carrying a LightUpBundle, and wraps that intent in a back-stack PendingIntent. It then
 * attaches the PendingIntent to a builder from the injected NotificationHelper. The notification
 * is posted only when POST_NOTIFICATIONS is granted.
 */
package com.privovio.godofwealth2.model.notification.lightup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import analytics2.BuyClickWindowEventNames
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.LightUpBundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LightUpBroadcastReceiverHelper : KoinComponent {

    /**
     * Resolved from Koin on first use, so a Koin definition for NotificationHelper must exist
     * before the first broadcast arrives.
     */
    private val notificationHelper: NotificationHelper by inject()

    fun onReceive(context: Context, intent: Intent) {
        // Any other action, including a null one, matches no branch and nothing happens.
        when (intent.action) {
            LightUpBroadcastReceiver.ACTION_LIGHT_UP -> {
                /** dispatch analytics event */
                UserLogger.dispatchEvent(BuyClickWindowEventNames(4))
                val requestCode = 1
                val notificationIntent = MainActivity.createLightUpIntent(
                    context,
                    LightUpBundle(
                        isShowEditView = false,
                        logPage = LogPage.LocalNotification
                    )
                )
                // Adds the activity's declared parent stack first, so Back from the opened screen
                // goes to its parent rather than leaving the app.
                val pendingIntent = TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(notificationIntent)
                    .getPendingIntent(requestCode, getPendingIntentFlags())
                val builder = notificationHelper.getStyle0(
                    context.getString(R.string.light_up_notification_title),
                    context.getString(R.string.light_up_notification_body)
                ).setContentIntent(pendingIntent)
                val notification = builder.build()
                val notificationManager = NotificationManagerCompat.from(context)
                // This check comes after logging, so the analytics event is sent even when the
                // notification is then dropped.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                notificationManager.notify(
                    LightUpBroadcastReceiver.LIGHT_UP_NOTIFICATION_ID,
                    notification
                )
            }
        }
    }
}
