/*
 * Gson login request body whose two non-null strings are sent under JSON keys matching their
 * property names.
 */
package com.privovio.godofwealth2.repository.god.remote.api.login

import com.google.gson.annotations.SerializedName

data class LoginRequestBody(
    @SerializedName("device")
    val device: String,
    @SerializedName("deviceToken")
    val deviceToken: String,
)
