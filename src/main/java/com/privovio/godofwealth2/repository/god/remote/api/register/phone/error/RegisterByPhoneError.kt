/*
 * Maps a failed phone-registration reply: a nullable success flag and a nested error that carries
 * a message and a numeric code.
 */
package com.privovio.godofwealth2.repository.god.remote.api.register.phone.error

import com.google.gson.annotations.SerializedName

data class RegisterByPhoneError(
    @SerializedName("isSuccess")
    val isSuccess: Boolean?,
    @SerializedName("error")
    val error: Error?
) {
    data class Error(
        @SerializedName("message")
        val message: String?,
        @SerializedName("code")
        val code: Int?
    ) {
        /**
         * These are values to match against code; a null code matches neither.
         */
        companion object {
            //驗證碼錯誤
            const val VERIFY_CODE_ERROR = 2

            //此手機號碼已註冊
            const val PHONE_HAS_REGISTER = 3
        }
    }
}
