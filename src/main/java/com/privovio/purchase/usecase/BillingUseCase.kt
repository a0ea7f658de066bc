package com.privovio.purchase.usecase

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import connection.ConnectionState
import java.io.Serializable
import kotlinx.coroutines.flow.StateFlow
import launch.LaunchResult
import logging.EventLogger

interface BillingUseCase {

    /**
     * Read-only view; the setup listener publishes Connected, Error or Disconnected into the
     * implementation's state.
     */
    val purchaseState: StateFlow<ConnectionState>

    fun connectBilling(activity: FragmentActivity)

    fun disconnectBilling(): Serializable

    suspend fun recoverPurchase(
        type: Type,
        accountId: Long
    ): Result<LaunchResult>

    /**
     * Defaults to recoverPurchase with the same arguments, so implementations that do not override
     * it behave identically.
     */
    suspend fun recoverPurchaseV2(
        type: Type,
        accountId: Long
    ) : Result<LaunchResult> = recoverPurchase(type, accountId)

    suspend fun isSubscriptionSupported(): Result<Boolean>

    suspend fun launchPurchaseFlow(
        activity: Activity,
        eventLogger: EventLogger,
        type: Type,
        accountId: Long
    ): Result<LaunchResult>

    suspend fun recoverPurchases(
        purchases: List<Purchase>,
        type: Type
    ): Result<Unit>

}
