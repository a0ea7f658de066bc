/*
 * Request body of an app id, a member guid and one in-app receipt, with its token and product id.
 */
package com.privovio.backend2.billing.service.api.verifygoogleinappreceipt

import com.privovio.backend2.billing.service.common.InAppGoogleReceipt

data class VerifyGoogleInAppReceiptRequestBody(
    val appId: Int,
    val memberGuid: String,
    val receipt: InAppGoogleReceipt
)
