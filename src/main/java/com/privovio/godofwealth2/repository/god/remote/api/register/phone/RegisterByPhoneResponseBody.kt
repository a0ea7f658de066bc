/*
 * Reply to a phone registration. Its only content is an optional nested Error object.
 */
package com.privovio.godofwealth2.repository.god.remote.api.register.phone

import com.google.gson.annotations.SerializedName

data class RegisterByPhoneResponseBody(
    @SerializedName("Error")
    val error:Error?
){
    /**
     * Code and Message are both nullable, so a partial error parses without failing.
     */
    data class Error(
        @SerializedName("Code")
        val code:Int?,
        @SerializedName("Message")
        val message:String?
    )
}
