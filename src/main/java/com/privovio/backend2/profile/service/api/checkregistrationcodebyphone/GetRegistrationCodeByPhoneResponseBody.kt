package com.privovio.backend2.profile.service.api.checkregistrationcodebyphone

import com.google.gson.annotations.SerializedName

/**
 * Same key as GetRegistrationCodeByEmailResponseBody.
 */
data class GetRegistrationCodeByPhoneResponseBody(
    @SerializedName("registrationCode")
    val registrationCode: String
)
