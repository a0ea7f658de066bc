package products

/**
 * A product that can be bought: its store product id and how it is sold.
 */
data class EventLogger(val id: String, val productType: ProductType)
