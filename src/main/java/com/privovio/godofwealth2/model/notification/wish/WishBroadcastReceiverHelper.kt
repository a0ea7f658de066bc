/*
 * Handles the wish broadcast. When an intent with the wish action arrives, it logs a user event
 * and builds a pending intent that opens WishActivity with its parent back stack. It then posts a
 * notification built by the injected NotificationHelper, but only when POST_NOTIFICATIONS is
 * granted.
 */
package com.privovio.godofwealth2.model.notification.wish

import android.annotation.SuppressLint
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import analytics2.LogoutSuccessEventNames
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 拜拜接收協助者
 */
class WishBroadcastReceiverHelper: KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before onReceive runs.
     */
    private val notificationHelper: NotificationHelper by inject()

    @SuppressLint("MissingPermission")
    fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored, and so is a null context.
        if (intent?.action != "com.privovio.WuCaiShen.action.WISH") return
        context ?: return

        UserLogger.dispatchEvent(LogoutSuccessEventNames(7))

        // 點入通知後進到拜拜頁面
        val wishIntent = Intent(context, WishActivity::class.java).apply {
            putExtra("is_come_from_wish_notification", true)
        }
        // Back navigation from WishActivity goes through its declared parent, and the extra marks
        // the launch as coming from this notification.
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(wishIntent)
            getPendingIntent(1, getPendingIntentFlags())
        }

        val notification = notificationHelper.getStyle0(
            context.getString(R.string.wish_notification_title),
            context.getString(R.string.wish_notification_body)
        )
            .setContentIntent(resultPendingIntent)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        val permission = "android.permission.POST_NOTIFICATIONS"
        // This check comes after logging and building, so those steps still happen when
        // notifications are not allowed.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // 未取得通知權限
            return
        } else {
            // The id is fixed at 102, so a new wish notification replaces the previous one instead
            // of stacking.
            notificationManager.notify(102, notification)
        }
    }
}
