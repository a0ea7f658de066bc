/*
 * Turns BillingClient's callback-style purchase acknowledgement into a suspend call that returns
 * the callback's BillingResult.
 */
package com.privovio.godofwealth2.model.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

internal suspend fun BillingClient.acknowledgeBillingResult(params: AcknowledgePurchaseParams): BillingResult {
    val deferred = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { billingResult ->
        deferred.complete(billingResult)
    }
    // Suspends until the callback completes the deferred; no timeout applies.
    return deferred.await()
}
