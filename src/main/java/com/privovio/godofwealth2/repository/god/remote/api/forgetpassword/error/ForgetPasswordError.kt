package com.privovio.godofwealth2.repository.god.remote.api.forgetpassword.error

import com.google.gson.annotations.SerializedName

/**
 * 呼叫忘記密碼時發生的錯誤。
 *
 * @property code 錯誤狀態碼。
 * - [PHONE_MEMBER_NOT_EXIST] 手機號碼不存在。
 * - [EMAIL_MEMBER_NOT_EXIST] 信箱不存在。
 * @property msg 錯誤訊息。
 */
data class ForgetPasswordError(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("msg")
    val msg: String?
) {
    /**
     * Known values of code; a null or any other code matches neither constant.
     */
    companion object {
        const val PHONE_MEMBER_NOT_EXIST = 2
        const val EMAIL_MEMBER_NOT_EXIST = 6
    }
}
