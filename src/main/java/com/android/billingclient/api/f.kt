/*
 * Turns a consume callback into a ConsumeResult that completes the held deferred; only the first
 * completion takes effect, and a null token passes through.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.s_2

class f(
    @RecentlyNonNull a: s_2<ConsumeResult>
) {
    @RecentlyNonNull
    val a: CompletableDeferred<ConsumeResult> = a

    fun a(@RecentlyNonNull billingResult: BillingResult, purchaseToken: String?) {
        a.complete(ConsumeResult(billingResult, purchaseToken))
    }
}
