/*
 * Immutable pair of a billing result and a nullable SKU details list.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull

data class SkuDetailsResult(
    @RecentlyNonNull val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?,
)
