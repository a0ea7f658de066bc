package com.privovio.backend2.ocean.service.api.club

import com.google.gson.annotations.SerializedName

/**
 * 移除公告，成功與否
 *
 * @param isSuccess 是否成功
 */
internal data class IsRemoveAnnouncementSuccessResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean
)
