package connection

import com.android.billingclient.api.PurchasesResult

/**
 * The billing use case's state: the Play Billing connection (set by connectBilling and the setup
 * listener) and a purchase flow in progress (Launching until the purchases listener posts its
 * result as LaunchBillingFlow).
 */
sealed class ConnectionState {
    object Idle : ConnectionState()

    object Connecting : ConnectionState()

    object Connected : ConnectionState()

    object Disconnecting : ConnectionState()

    object Disconnected : ConnectionState()

    data class Error(val throwable: Throwable) : ConnectionState()

    object Launching : ConnectionState()

    data class LaunchBillingFlow(val value: PurchasesResult) : ConnectionState()
}
