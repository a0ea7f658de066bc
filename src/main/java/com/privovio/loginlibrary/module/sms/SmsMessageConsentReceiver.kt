/*
 * Handles SMS Retriever broadcasts. On success, it passes the consent intent to the ActivityHost
 * held in listenerRef so the host can launch it.
 */
package com.privovio.loginlibrary.module.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.login.view.ActivityHost
import java.lang.ref.WeakReference

class SmsMessageConsentReceiver : BroadcastReceiver() {

    /**
     * Weak so the receiver does not keep the host alive; volatile so writes from other threads are
     * visible to onReceive.
     */
    @Volatile
    var listenerRef: WeakReference<ActivityHost>? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context==null) return
        if (intent==null) return

        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action)
            return

        val extras = intent.extras
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return

        // Only SUCCESS is handled. Other status codes, a missing consent intent or a cleared
        // listener reference do nothing.
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                // Get consent intent
                val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                try {
                    val listener = listenerRef?.get()
                    if (consentIntent != null && listener != null) {
                        listener.launchIntent(consentIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
}
