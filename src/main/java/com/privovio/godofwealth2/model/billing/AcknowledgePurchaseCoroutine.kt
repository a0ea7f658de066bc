/*
 * Acknowledges a purchase on the IO dispatcher, then re-queries purchases on success or calls the
 * listener's disconnect handler otherwise.
 */
package com.privovio.godofwealth2.model.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BillingManager.acknowledgePurchase(purchase: Purchase, params: AcknowledgePurchaseParams) {
    val ackResult = withContext(Dispatchers.IO) {
        billingClient.acknowledgeBillingResult(params)
    }

    when (ackResult.responseCode) {
        BillingClient.BillingResponseCode.OK -> {
            queryPurchases()
        }
        else -> {
            // Any non-OK response code, not just a disconnection, reaches this callback; a null
            // listener skips it.
            listener?.onServiceDisconnected()
        }
    }
}
