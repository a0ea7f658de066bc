/*
 * Carries the IsSuccess flag alongside the CMoneyError base, and via IWithError converts to a
 * plain SuccessResult.
 */
package com.privovio.backend2.ocean.service.api.variable

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * 回傳是否成功的結果，可帶錯誤資訊
 *
 * @property isSuccess true:成功, false:失敗
 */
data class SuccessResultWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
): CMoneyError(), IWithError<SuccessResult> {
    /**
     * Copies only isSuccess into a new SuccessResult; nothing inherited from CMoneyError carries
     * over, and a null flag stays null.
     */
    override fun toRealResponse(): SuccessResult {
        return SuccessResult(
            isSuccess = isSuccess
        )
    }
}
