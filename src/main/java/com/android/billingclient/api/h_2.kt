/*
 * Completes the held deferred directly with the billing result, so an awaiting coroutine resumes
 * with it; any later completion is ignored.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.s_2

class h_2(
    @RecentlyNonNull a: s_2<BillingResult>
) {
    @RecentlyNonNull
    val a: CompletableDeferred<BillingResult> = a

    fun a(@RecentlyNonNull billingResult: BillingResult) {
        a.complete(billingResult)
    }
}
