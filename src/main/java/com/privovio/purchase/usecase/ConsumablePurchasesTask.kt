/*
 * Lists owned consumable purchases by delegating to queryOwnedPurchases with the consumable
 * product type.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.Purchase
import products.ProductType

internal suspend fun BillingUseCaseImpl.consumablePurchasesTask(): Result<List<Purchase>> {
    return queryOwnedPurchases(ProductType.Consumable)
}
