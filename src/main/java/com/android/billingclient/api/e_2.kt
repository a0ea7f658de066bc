/*
 * Turns an SKU details callback into a SkuDetailsResult that completes the held deferred; a null
 * list passes through unchanged, and later completions are ignored.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.s_2

class e_2(
    @RecentlyNonNull a: s_2<SkuDetailsResult>
) {
    @RecentlyNonNull
    val a: CompletableDeferred<SkuDetailsResult> = a

    fun a(@RecentlyNonNull billingResult: BillingResult, skuDetailsList: ArrayList<SkuDetails>?) {
        a.complete(SkuDetailsResult(billingResult, skuDetailsList))
    }
}
