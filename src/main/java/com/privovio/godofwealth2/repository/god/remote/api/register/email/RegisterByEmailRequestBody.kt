package com.privovio.godofwealth2.repository.god.remote.api.register.email

import json.JsonName

/**
 * Wire keys come from JsonName, so renaming a property leaves the JSON unchanged.
 */
data class RegisterByEmailRequestBody(
    @JsonName("password")
    val password:String,
    @JsonName("device")
    val device:String,
    @JsonName("account")
    val account:String
)
