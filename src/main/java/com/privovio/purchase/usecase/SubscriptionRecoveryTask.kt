package com.privovio.purchase.usecase

import com.privovio.backend2.billing.service.common.SubGoogleReceipt

/**
 * The recovery URL is read from the session's API host on each call, so a changed host
 * applies to the next call.
 */
internal suspend fun BillingUseCaseImpl.subscriptionRecoveryTask(subscriptionReceipt: List<SubGoogleReceipt>) =
    billingService.recoveryGoogleSubReceipt(
        subscriptionReceipt,
        billingService.getSession().getApiHost() + "PurchaseService/Google/RecoverySubscriptReceipt"
    )
