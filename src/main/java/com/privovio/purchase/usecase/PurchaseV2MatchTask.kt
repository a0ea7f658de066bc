/*
 * Pairs backend ProductInformation with Google ProductDetails that share product.id, taking the
 * first match in each list and throwing instead of returning Result.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.ProductDetails
import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import errors.ProductError
import products.EventLogger

/**
 * 處理 Google ProductDetails 與 公司 ProductInformation 進行比對合併的動作
 */
internal fun purchaseV2Match(
    companyList: List<ProductInformation>,
    googleList: List<ProductDetails>,
    product: EventLogger
): Pair<ProductInformation, ProductDetails> {
    val companyProduct =
        companyList.firstOrNull { it.productId == product.id } ?: throw ProductError.ProductNotFoundError
    // The company lookup runs first, so a product missing from both lists throws
    // ProductNotFoundError.
    val googleProduct =
        googleList.firstOrNull { it.productId == product.id } ?: throw ProductError.PurchaseNotFoundError
    return companyProduct to googleProduct
}
