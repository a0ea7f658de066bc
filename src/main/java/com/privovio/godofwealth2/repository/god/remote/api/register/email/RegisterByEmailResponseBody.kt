/*
 * Reply to an email registration. Both fields are nullable, so absent keys parse as null.
 */
package com.privovio.godofwealth2.repository.god.remote.api.register.email

import com.google.gson.annotations.SerializedName

data class RegisterByEmailResponseBody(
    @SerializedName("responseCode")
    val responseCode:Int?,
    @SerializedName("responseMsg")
    val responseMsg:String?
)
