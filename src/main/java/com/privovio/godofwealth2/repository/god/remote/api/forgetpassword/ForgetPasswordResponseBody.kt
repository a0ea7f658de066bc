package com.privovio.godofwealth2.repository.god.remote.api.forgetpassword

import com.google.gson.annotations.SerializedName

/**
 * 發送忘記密碼 API 的回應主體。
 *
 * @property code 錯誤狀態碼。
 * @property msg 回應訊息。
 */
data class ForgetPasswordResponseBody(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("msg")
    val msg: String?
)
