/*
 * Request body for registering by phone. Like the email body it sends password, device and
 * account, and it adds a verification code.
 */
package com.privovio.godofwealth2.repository.god.remote.api.register.phone

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin field verifyCode is written to JSON under the snake_case key verify_code.
 */
data class RegisterByPhoneRequestBody(
    @SerializedName("password")
    val password:String,
    @SerializedName("device")
    val device:String,
    @SerializedName("verify_code")
    val verifyCode:String,
    @SerializedName("account")
    val account:String
)
