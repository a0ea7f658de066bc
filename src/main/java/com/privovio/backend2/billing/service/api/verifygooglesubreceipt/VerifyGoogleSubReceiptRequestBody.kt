/*
 * Request body of an app id, a member guid and one subscription receipt, with its token and
 * product id.
 */
package com.privovio.backend2.billing.service.api.verifygooglesubreceipt

import com.privovio.backend2.billing.service.common.SubGoogleReceipt

data class VerifyGoogleSubReceiptRequestBody(
    val appId: Int,
    val memberGuid: String,
    val receipt: SubGoogleReceipt
)
