package com.privovio.godofwealth2.repository.god.remote.api.register.email

import json.JsonName

/**
 * Both fields are nullable, so an absent key still parses.
 */
data class RegisterByEmailResponseBody(
    @JsonName("responseCode")
    val responseCode:Int?,
    @JsonName("responseMsg")
    val responseMsg:String?
)
