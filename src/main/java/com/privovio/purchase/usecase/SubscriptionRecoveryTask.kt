package com.privovio.purchase.usecase

import com.privovio.backend2.billing.service.common.SubGoogleReceipt

/**
 * The recovery URL is read from the session environment on each call, so a changed environment
 * applies to the next call.
 */
internal suspend fun BillingUseCaseImpl.subscriptionRecoveryTask(subscriptionReceipt: List<SubGoogleReceipt>) =
    billingService.recoveryGoogleSubReceipt(
        subscriptionReceipt,
        billingService.getSession().getEnvironment()
            .requireCaInfo() + "PurchaseService/Google/RecoverySubscriptReceipt"
    )
