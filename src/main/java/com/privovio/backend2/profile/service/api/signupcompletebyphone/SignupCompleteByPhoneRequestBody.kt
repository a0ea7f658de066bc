/*
 * Gson body with a cellphone, a password and a code, all required, sent under the keys Cellphone,
 * Password and Code.
 */
package com.privovio.backend2.profile.service.api.signupcompletebyphone

import com.google.gson.annotations.SerializedName

data class SignupCompleteByPhoneRequestBody(
    @SerializedName("Cellphone")
    val cellphone: String,
    @SerializedName("Password")
    val password: String,
    @SerializedName("Code")
    val code: String
)
