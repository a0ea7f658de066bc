/*
 * Gson body with a required email under Email and a password under Password that defaults to null.
 */
package com.privovio.backend2.profile.service.api.sendverificationemail

import com.google.gson.annotations.SerializedName

data class SendVerificationEmailRequestBody(
    @SerializedName("Password")
    val password: String? = null,
    @SerializedName("Email")
    val email: String
)
