package com.privovio.backend2.profile.service.api.resetpassword

import com.google.gson.annotations.SerializedName

/**
 * The code and the new password stay null in the request of a verification SMS.
 */
data class ResetPasswordBySmsRequestBody(
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("Cellphone")
    val cellphone: String,
    @SerializedName("Password")
    val password: String? = null
)
