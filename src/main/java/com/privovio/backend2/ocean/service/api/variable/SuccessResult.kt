package com.privovio.backend2.ocean.service.api.variable

import fj.b_2

/**
 * 回傳是否成功的結果
 *
 * @property isSuccess true:成功, false:失敗
 */
data class SuccessResult(
    @b_2("IsSuccess")
    val isSuccess: Boolean?
)
