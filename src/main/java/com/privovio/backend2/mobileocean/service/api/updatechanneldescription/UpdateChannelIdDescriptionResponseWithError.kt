/*
 * Parses the reply to a channel description update, which may also carry error data, and turns it
 * into the plain UpdateChannelIdDescriptionResponse through toRealResponse. Callers then get only
 * the result flag.
 */
package com.privovio.backend2.mobileocean.service.api.updatechanneldescription

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * 更新頻道描述response with error model
 */
data class UpdateChannelIdDescriptionResponseWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(),
    IWithError<UpdateChannelIdDescriptionResponse> {
    /**
     * Only isSuccess is copied over, and null passes through unchanged.
     */
    override fun toRealResponse(): UpdateChannelIdDescriptionResponse {
        return UpdateChannelIdDescriptionResponse(isSuccess)
    }
}
