/*
 * Builds a purchases query for one product type and runs it through the billing client's
 * suspending queryPurchasesAsync extension, returning the raw PurchasesResult without wrapping it
 * in Result.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import products.ProductType

/**
 * 取得 Google 購買結果
 */
internal suspend fun BillingUseCaseImpl.purchaseResultTask(productType: ProductType): PurchasesResult {
    val params = QueryPurchasesParams.newBuilder()
        .setProductType(productType.value)
        .build()

    return billingClient.queryPurchasesAsync(params)
}
