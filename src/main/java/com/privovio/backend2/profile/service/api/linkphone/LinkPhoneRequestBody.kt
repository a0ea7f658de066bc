/*
 * Gson body sending a cellphone and a code under the keys Cellphone and Code.
 */
package com.privovio.backend2.profile.service.api.linkphone

import com.google.gson.annotations.SerializedName

data class LinkPhoneRequestBody(
    @SerializedName("Cellphone")
    val phone: String,
    @SerializedName("Code")
    val code: String
)
