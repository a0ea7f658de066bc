/*
 * Hands in-app Google receipts straight to billingService.recoveryGoogleInAppReceipt and returns
 * its result; no URL is built here.
 */
package com.privovio.purchase.usecase

import com.privovio.backend2.billing.service.common.InAppGoogleReceipt

internal suspend fun BillingUseCaseImpl.inAppRecoveryTask(inAppReceipts: List<InAppGoogleReceipt>) =
    billingService.recoveryGoogleInAppReceipt(inAppReceipts)
