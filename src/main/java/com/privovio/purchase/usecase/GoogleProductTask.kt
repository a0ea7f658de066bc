/*
 * Forwards the product to queryProductInfo and returns its Result of ProductDetails unchanged.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.ProductDetails
import products.EventLogger

/**
 * 從 Google 取得商品資料
 */
internal suspend fun BillingUseCaseImpl.googleProductTask(product: EventLogger): Result<List<ProductDetails>> {
    return queryProductInfo(product)
}
