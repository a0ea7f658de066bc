/*
 * Turns Play Billing connection callbacks into ConnectionState values written to the use case's
 * purchaseState: Connected on an OK setup, Error with the converted cause otherwise, and
 * Disconnected when the service drops.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import connection.ConnectionState
import extension.toProductError

internal class BillingSetupListener(private val useCase: BillingUseCaseImpl) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                useCase.purchaseState.value = ConnectionState.Connected
            }
            else -> {
                // Every non-OK response code ends up here, so the Error state carries its cause.
                val error = billingResult.toProductError()
                useCase.purchaseState.value = ConnectionState.Error(error)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // No reconnect is started here; only the state changes.
        useCase.purchaseState.value = ConnectionState.Disconnected
    }
}
