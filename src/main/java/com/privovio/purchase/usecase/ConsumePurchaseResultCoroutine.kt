/*
 * Wraps the billing client's suspending consumePurchase extension so the use case can consume a
 * purchase in one call.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase

internal suspend fun BillingUseCaseImpl.consumePurchaseResult(consumeParams: ConsumeParams): ConsumeResult =
    billingClient.consumePurchase(consumeParams)
