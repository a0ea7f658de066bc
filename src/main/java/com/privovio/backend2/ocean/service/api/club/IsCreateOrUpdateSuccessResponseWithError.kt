/*
 * Reads the success flag together with the CMoneyError fields, and toRealResponse maps it into
 * IsCreateOrUpdateSuccessResponse.
 */
package com.privovio.backend2.ocean.service.api.club

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the flag from any of the four key spellings, so "issuccess" sets the same field as
 * "IsSuccess".
 */
internal data class IsCreateOrUpdateSuccessResponseWithError(
    @SerializedName(
        value = "IsSuccess",
        alternate = ["isSuccess", "issuccess", "Issuccess"]
    )
    val isSuccess: Boolean
) : CMoneyError(), IWithError<IsCreateOrUpdateSuccessResponse> {

    override fun toRealResponse(): IsCreateOrUpdateSuccessResponse {
        return IsCreateOrUpdateSuccessResponse(
            isSuccess = this.isSuccess
        )
    }
}
