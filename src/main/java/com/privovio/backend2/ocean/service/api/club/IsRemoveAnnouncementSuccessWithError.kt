/*
 * Reads the "IsSuccess" flag together with the CMoneyError fields, and toRealResponse copies it
 * into IsRemoveAnnouncementSuccessResponse.
 */
package com.privovio.backend2.ocean.service.api.club

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Unlike the create-or-update flag, this one matches only the exact key "IsSuccess".
 */
internal data class IsRemoveAnnouncementSuccessWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean
) : CMoneyError(), IWithError<IsRemoveAnnouncementSuccessResponse> {

    override fun toRealResponse(): IsRemoveAnnouncementSuccessResponse {
        return IsRemoveAnnouncementSuccessResponse(
            isSuccess = this.isSuccess
        )
    }
}
