/*
 * Carries an email with an optional code, which defaults to null so callers may omit it.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByEmailRequestBody(
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("Email")
    val email: String
)
