package errors

import com.android.billingclient.api.BillingClient

/**
 * Why a purchase or a billing query failed.
 */
sealed class ProductError(message: String? = null) : Exception(message) {
    /** The backend does not let this member purchase now; the pay dialog's alert shows the message. */
    object NotSupported : ProductError("目前無法購買點燈會員，請稍後再試")

    /** The backend offers no product with the requested id. */
    object ProductNotFoundError : ProductError()

    /** The store has no details for the requested id. */
    object PurchaseNotFoundError : ProductError()

    /** Play Billing answered with a response code other than OK. */
    open class BillingError(val responseCode: Int, message: String) : ProductError(message) {
        class Cancelled(message: String) : BillingError(BillingClient.BillingResponseCode.USER_CANCELED, message)
    }
}
