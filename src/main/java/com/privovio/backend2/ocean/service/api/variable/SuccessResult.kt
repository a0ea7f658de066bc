package com.privovio.backend2.ocean.service.api.variable

import com.google.gson.annotations.SerializedName

/**
 * 回傳是否成功的結果
 *
 * @property isSuccess true:成功, false:失敗
 */
data class SuccessResult(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
