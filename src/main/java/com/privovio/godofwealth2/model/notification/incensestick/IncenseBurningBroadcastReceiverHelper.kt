/*
 * Posts the incense burning notification. For an ACTION_BURNING intent, it builds an
 * IncenseStickActivity intent flagged as coming from a notification and wraps it in a back-stack
 * pending intent. It styles string-resource text through the injected NotificationHelper and posts
 * the result under INCENSE_BURNING_ID, but only when POST_NOTIFICATIONS is granted.
 */
package com.privovio.godofwealth2.model.notification.incensestick

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IncenseBurningBroadcastReceiverHelper : KoinComponent {
    private val notificationHelper: NotificationHelper by inject()

    fun onReceive(context: Context, intent: Intent) {
        // Any other action, including a null one, returns before anything is built.
        if (intent.action != IncenseBurningBroadcastReceiver.ACTION_BURNING) {
            return
        }
        val intentJumpToIncenseStickScreen = Intent(context, IncenseStickActivity::class.java)
        intentJumpToIncenseStickScreen.apply {
            putExtra("is_come_from_notification",true)
        }
        val pendingIntentJumpToHomePage = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intentJumpToIncenseStickScreen)
            // Request code 1 keeps this pending intent separate from the flower ones, which use
            // 104 and 105.
            getPendingIntent(1, getPendingIntentFlags())
        }
        val title = context.getString(R.string.incense_stick_notification_message)
        val content = context.getString(R.string.incense_burning_notification_message)
        val builder = notificationHelper.getStyle0(title, content).apply {
            setContentIntent(pendingIntentJumpToHomePage)
        }.build()

        val notificationManager = NotificationManagerCompat.from(context)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Id 100 means a later burning notification replaces one that is still shown instead of
        // stacking.
        notificationManager.notify(INCENSE_BURNING_ID, builder)
    }

    companion object {
        private const val INCENSE_BURNING_ID = 100
    }
}
