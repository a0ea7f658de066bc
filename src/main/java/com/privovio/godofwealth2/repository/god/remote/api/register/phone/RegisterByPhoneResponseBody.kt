package com.privovio.godofwealth2.repository.god.remote.api.register.phone

import json.JsonName

/**
 * Error is nullable, and its fields use capitalized keys.
 */
data class RegisterByPhoneResponseBody(
    @JsonName("Error")
    val error:Error?
){
    data class Error(
        @JsonName("Code")
        val code:Int?,
        @JsonName("Message")
        val message:String?
    )
}
