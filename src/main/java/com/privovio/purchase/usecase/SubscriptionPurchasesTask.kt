/*
 * Lists owned subscription purchases by delegating to queryOwnedPurchases with the subscription
 * product type.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.Purchase
import products.ProductType

internal suspend fun BillingUseCaseImpl.subscriptionPurchasesTask(): Result<List<Purchase>> {
    return queryOwnedPurchases(ProductType.Subscription)
}
