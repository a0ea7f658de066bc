/*
 * Immutable pair of a billing result and a nullable product details list.
 */
package com.android.billingclient.api

import androidx.annotation.RecentlyNonNull

data class ProductDetailsResult(
    @RecentlyNonNull val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)
