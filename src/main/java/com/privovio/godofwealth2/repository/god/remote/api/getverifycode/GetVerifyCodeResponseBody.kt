/*
 * Gson response body for a verify-code request; either field is null when the server omits its
 * JSON key.
 */
package com.privovio.godofwealth2.repository.god.remote.api.getverifycode

import com.google.gson.annotations.SerializedName

data class GetVerifyCodeResponseBody(
    @SerializedName("verifyCodeDuration")
    val duration: Int?,
    @SerializedName("verifyCodeResendInterval")
    val interval: Int?
)
