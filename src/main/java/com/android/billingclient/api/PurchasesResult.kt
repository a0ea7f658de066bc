/*
 * Immutable pair of a billing result and a non-null purchase list.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull

data class PurchasesResult(
    @RecentlyNonNull val billingResult: BillingResult,
    @RecentlyNonNull val purchasesList: List<Purchase>,
)
