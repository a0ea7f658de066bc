/*
 * Gson body sending only a cellphone number, under the key Cellphone.
 */
package com.privovio.backend2.profile.service.api.sendverificationsms

import com.google.gson.annotations.SerializedName

data class SendVerificationSmsRequestBody(
    @SerializedName("Cellphone")
    val cellphone: String
)
