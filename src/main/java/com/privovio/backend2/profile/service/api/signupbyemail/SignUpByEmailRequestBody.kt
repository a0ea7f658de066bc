/*
 * Gson body with a required password and email under the keys Password and Email.
 */
package com.privovio.backend2.profile.service.api.signupbyemail

import com.google.gson.annotations.SerializedName

data class SignUpByEmailRequestBody(
    @SerializedName("Password")
    val password: String,
    @SerializedName("Email")
    val email: String
)
