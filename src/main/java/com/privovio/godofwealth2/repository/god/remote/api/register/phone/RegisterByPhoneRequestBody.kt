package com.privovio.godofwealth2.repository.god.remote.api.register.phone

import json.JsonName

data class RegisterByPhoneRequestBody(
    @JsonName("password")
    val password:String,
    @JsonName("device")
    val device:String,
    @JsonName("verify_code")
    val verifyCode:String,
    @JsonName("account")
    val account:String
)
