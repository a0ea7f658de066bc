/*
 * Three subscription states that hold no data, so each one is a single object.
 */
package subscription

sealed class SubscriptionStatus {
    object Subscribed : SubscriptionStatus()
    object Unsubscribed : SubscriptionStatus()
    object Pending : SubscriptionStatus()
}
