package products

import com.android.billingclient.api.BillingClient

/**
 * How a product is sold; value is the Play Billing product type it is queried under.
 */
enum class ProductType(val value: String) {
    Consumable(BillingClient.ProductType.INAPP),
    NonConsumable(BillingClient.ProductType.INAPP),
    Subscription(BillingClient.ProductType.SUBS)
}
