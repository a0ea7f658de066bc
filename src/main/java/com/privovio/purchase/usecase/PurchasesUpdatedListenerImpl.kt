package com.privovio.purchase.usecase

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import recovery.RecoveryState

internal class PurchasesUpdatedListenerImpl(
    private val useCase: BillingUseCaseImpl
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Forwarded only while recovery is Waiting; updates arriving at any other time are
        // dropped.
        if (useCase.recoveryState.value == RecoveryState.Waiting) {
            // Null purchases become an empty list for the waiting side.
            val purchasesResult = PurchasesResult(billingResult, purchases ?: emptyList())
            // Completes the pending request registered under key 100
            useCase.mutex.unLock(100, purchasesResult)
        }
    }
}
