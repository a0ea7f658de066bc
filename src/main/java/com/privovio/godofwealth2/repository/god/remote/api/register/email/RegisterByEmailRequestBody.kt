/*
 * Carries the password, device and account sent to register by email, serialized by Gson under
 * lowercase keys.
 */
package com.privovio.godofwealth2.repository.god.remote.api.register.email

import com.google.gson.annotations.SerializedName

data class RegisterByEmailRequestBody(
    @SerializedName("password")
    val password:String,
    @SerializedName("device")
    val device:String,
    @SerializedName("account")
    val account:String
)
