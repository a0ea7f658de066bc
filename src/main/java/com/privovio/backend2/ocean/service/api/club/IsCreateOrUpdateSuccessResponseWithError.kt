package com.privovio.backend2.ocean.service.api.club

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import json.JsonName

/**
 * Alternate spellings must stay in step with IsCreateOrUpdateSuccessResponse so both classes
 * accept the same key casings.
 */
internal data class IsCreateOrUpdateSuccessResponseWithError(
    @JsonName(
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
