/*
 * Pairs an email address with a code, serialized by Gson under capitalized keys.
 */
package com.privovio.backend2.profile.service.api.checkemailcode

import com.google.gson.annotations.SerializedName

class CheckEmailCodeRequestBody(
    @SerializedName("Email")
    val email: String,
    @SerializedName("Code")
    val code: String
)
