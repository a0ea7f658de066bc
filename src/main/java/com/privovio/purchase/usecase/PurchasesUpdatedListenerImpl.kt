package com.privovio.purchase.usecase

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import connection.ConnectionState

internal class PurchasesUpdatedListenerImpl(
    private val useCase: BillingUseCaseImpl
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Forwarded only while a purchase flow is Launching; updates arriving at any other time
        // are dropped.
        if (useCase.purchaseState.value == ConnectionState.Launching) {
            // Null purchases become an empty list for the waiting side.
            val purchasesResult = PurchasesResult(billingResult, purchases ?: emptyList())
            // Completes the launch that waits for a LaunchBillingFlow state
            useCase.purchaseState.value = ConnectionState.LaunchBillingFlow(purchasesResult)
        }
    }
}
