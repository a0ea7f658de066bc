package com.privovio.godofwealth2.repository.god.remote.api.forgetpassword

import com.google.gson.annotations.SerializedName

/**
 * 發送忘記密碼 API 的請求主體。
 *
 * @property account 帳號。信箱或手機號碼
 * @property accountType 帳號類型。值為 [ACCOUNT_TYPE_EMAIL] 或 [ACCOUNT_TYPE_MOBILE]。
 */
data class ForgetPasswordRequestBody(
    @SerializedName("account")
    val account: String,
    @SerializedName("account_type")
    val accountType: String
) {
    /**
     * Allowed values for accountType, sent as account_type; account must hold an email or a mobile
     * number to match.
     */
    companion object {
        const val ACCOUNT_TYPE_EMAIL = "email"
        const val ACCOUNT_TYPE_MOBILE = "mobile"
    }
}
