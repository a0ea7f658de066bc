/*
 * Gson fills error from the "error" field; code and message may each be null.
 */
package com.privovio.backend2.base.model.response.error

import com.google.gson.annotations.SerializedName

/**
 * 伺服器回傳的錯誤資訊，沒有錯誤時 error 為 null
 */
open class CMoneyError {
    @SerializedName("error")
    var error: Detail? = null

    data class Detail(
        @SerializedName("code")
        val code: Int? = null,
        @SerializedName("message")
        val message: String? = null
    )
}
