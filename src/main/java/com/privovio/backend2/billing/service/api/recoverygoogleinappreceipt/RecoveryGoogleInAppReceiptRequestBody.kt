/*
 * Request body of an app id, a member guid and a list of in-app receipts, each with a token and a
 * product id.
 */
package com.privovio.backend2.billing.service.api.recoverygoogleinappreceipt

import com.privovio.backend2.billing.service.common.InAppGoogleReceipt

data class RecoveryGoogleInAppReceiptRequestBody(
    val appId: Int,
    val memberGuid: String,
    val receipts: List<InAppGoogleReceipt>
)
