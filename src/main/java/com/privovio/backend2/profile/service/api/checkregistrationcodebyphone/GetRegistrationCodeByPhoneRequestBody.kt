package com.privovio.backend2.profile.service.api.checkregistrationcodebyphone

import com.google.gson.annotations.SerializedName

/**
 * Asks for a registration code by cellphone; the code is the captcha token, null when none is sent.
 */
data class GetRegistrationCodeByPhoneRequestBody(
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("Cellphone")
    val cellphone: String
)
