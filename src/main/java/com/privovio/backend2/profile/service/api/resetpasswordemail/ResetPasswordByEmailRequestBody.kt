package com.privovio.backend2.profile.service.api.resetpasswordemail

import com.google.gson.annotations.SerializedName

/**
 * The code and the new password stay null in the request of a verification mail.
 */
data class ResetPasswordByEmailRequestBody(
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Password")
    val password: String? = null
)
