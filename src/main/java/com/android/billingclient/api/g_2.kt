/*
 * Turns a product details callback into a ProductDetailsResult that completes the held deferred; a
 * null list stays null, and only the first completion counts.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.s_2

class g_2(
    @RecentlyNonNull a: s_2<ProductDetailsResult>
) {
    @RecentlyNonNull
    val a: CompletableDeferred<ProductDetailsResult> = a

    fun a(@RecentlyNonNull billingResult: BillingResult, productDetailsList: ArrayList<ProductDetails>?) {
        a.complete(ProductDetailsResult(billingResult, productDetailsList))
    }
}
