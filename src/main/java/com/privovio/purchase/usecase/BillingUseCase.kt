/*
 * Declares the billing operations callers use: observing the connection state, connecting,
 * checking subscription support, launching a purchase and recovering earlier purchases, with the
 * fallible ones returning Result.
 */
package com.privovio.purchase.usecase

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import auth.AuthStatusV2
import com.android.billingclient.api.Purchase
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import connection.ConnectionState
import kotlinx.coroutines.flow.StateFlow
import products.EventLogger

interface BillingUseCase {

    /**
     * A StateFlow always holds a current value, so a new collector sees the latest state at once.
     */
    fun getPurchaseStateFlow(): StateFlow<ConnectionState>

    fun connectBilling(activity: FragmentActivity)

    fun getCurrentState(): Result<Boolean>

    suspend fun recoverPurchaseV2(
        type: Type,
        subjectId: Long
    ) : Result<AuthStatusV2>

    suspend fun isSubscriptionSupported(): Result<Boolean>

    suspend fun launchPurchaseFlow(
        activity: Activity,
        product: EventLogger,
        type: Type,
        subjectId: Long
    ): Result<AuthStatusV2>

    suspend fun recoverPurchases(
        context: List<Purchase>,
        type: Type
    ): Result<AuthStatusV2>

}
