/*
 * Lists owned non-consumable purchases through queryOwnedPurchases; the intermediate variable
 * returns that Result unchanged.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.Purchase
import products.ProductType

internal suspend fun BillingUseCaseImpl.nonConsumablePurchasesTask(): Result<List<Purchase>> {
    val inAppPurchases = queryOwnedPurchases(ProductType.NonConsumable)
    return inAppPurchases
}
