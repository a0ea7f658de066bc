/*
 * Parses an email registration error reply. Its keys are capitalized, unlike the lowercase keys of
 * RegisterByEmailResponseBody, and the class names two known responseCode values.
 */
package com.privovio.godofwealth2.repository.god.remote.api.register.email.error

import com.google.gson.annotations.SerializedName

data class RegisterByEmailError(
    @SerializedName("ResponseCode")
    val responseCode:Int?,
    @SerializedName("ResponseMsg")
    val responseMsg:String?
){
    companion object{
        const val HAS_EXIST = 11 // Email帳號有人使用
        const val IN_BLACK_LIST = 10 // E-mail在黑名單內
    }
}
