/*
 * Pairs a cellphone number with a code, serialized by Gson under keys Cellphone and Code.
 */
package com.privovio.backend2.profile.service.api.checkphonecode

import com.google.gson.annotations.SerializedName

class CheckSmsCodeRequestBody(
    @SerializedName("Cellphone")
    val cellphone: String,
    @SerializedName("Code")
    val code: String
)
