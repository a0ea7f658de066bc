/*
 * Immutable pair of a consume call's billing result and nullable purchase token.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull

data class ConsumeResult(
    @RecentlyNonNull val billingResult: BillingResult,
    val purchaseToken: String?,
)
