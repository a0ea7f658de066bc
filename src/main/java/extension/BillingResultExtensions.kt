package extension

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import errors.ProductError

/**
 * The error that a billing answer other than OK stands for: a cancellation by the user, or the
 * response code with the store's debug message.
 */
fun BillingResult.toProductError(): ProductError =
    if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        ProductError.BillingError.Cancelled(debugMessage)
    } else {
        ProductError.BillingError(responseCode, debugMessage)
    }
