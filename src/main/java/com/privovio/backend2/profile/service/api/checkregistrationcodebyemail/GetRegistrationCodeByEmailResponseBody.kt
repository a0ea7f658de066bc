/*
 * Holds the registration code that Gson reads from the response field named registrationCode, in
 * camel case.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByEmailResponseBody(
    @SerializedName("registrationCode")
    val registrationCode: String
)
