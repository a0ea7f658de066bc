package smsconsent

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import app.login.view.ActivityHost
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import java.lang.ref.WeakReference

/**
 * The SMS User Consent flow of the verify pages: [register] asks Play services to watch for the
 * next code message and registers the receiver that hands the consent prompt to the host;
 * [handleResult] reads the one-time code out of the message the user agreed to share.
 */
object SmsConsentHelper {

    fun <T> register(host: T): SmsMessageConsentReceiver where T : Activity, T : ActivityHost {
        SmsRetriever.getClient(host).startSmsUserConsent(null)
        val receiver = SmsMessageConsentReceiver()
        receiver.listenerRef = WeakReference(host)
        ContextCompat.registerReceiver(
            host,
            receiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        return receiver
    }

    fun unregister(receiver: SmsMessageConsentReceiver, context: Context) {
        receiver.listenerRef = null
        context.unregisterReceiver(receiver)
    }

    /**
     * Calls [onCode] with the first run of 4 to 8 digits in the shared message; a refused or
     * empty result calls nothing.
     */
    fun handleResult(result: ActivityResult, onCode: (String) -> Unit) {
        if (result.resultCode != Activity.RESULT_OK) return
        val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        Regex("\\d{4,8}").find(message)?.let { onCode(it.value) }
    }
}
