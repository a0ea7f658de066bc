/*
 * Wraps each purchases callback's result and list into one PurchasesResult and completes the held
 * deferred with it, resuming any awaiting coroutine; completing twice keeps the first value.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.s_2

class d_2(
    @RecentlyNonNull a: s_2<PurchasesResult>
) : q_2 {
    @RecentlyNonNull
    val a: CompletableDeferred<PurchasesResult> = a

    override fun a(@RecentlyNonNull billingResult: BillingResult, @RecentlyNonNull purchasesList: List<Purchase>) {
        a.complete(PurchasesResult(billingResult, purchasesList))
    }
}
