/*
 * Gson model of a verify-code error payload, with an optional Error object nested under the
 * capitalized key "Error".
 */
package com.privovio.godofwealth2.repository.god.remote.api.getverifycode.error

import com.google.gson.annotations.SerializedName

data class GetVerifyCodeError(
    @SerializedName("Error")
    val error: Error?
) {
    data class Error(
        @SerializedName("Message")
        val message: String?,
        @SerializedName("Code")
        val code: Int?
    ) {
        /**
         * Compare this constant against Error.code, which is null when the payload has no "Code".
         */
        companion object {
            /**
             * 電話已經申請過
             */
            const val PHONE_HAS_REGISTER = 3
        }
    }
}
