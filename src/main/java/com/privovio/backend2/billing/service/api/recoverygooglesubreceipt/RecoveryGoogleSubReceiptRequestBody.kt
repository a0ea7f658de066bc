/*
 * Request body of an app id, a member guid and a list of subscription receipts, each with a token
 * and a product id.
 */
package com.privovio.backend2.billing.service.api.recoverygooglesubreceipt

import com.privovio.backend2.billing.service.common.SubGoogleReceipt

data class RecoveryGoogleSubReceiptRequestBody(
    val appId: Int,
    val memberGuid: String,
    val receipts: List<SubGoogleReceipt>
)
