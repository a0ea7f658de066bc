package com.privovio.backend2.ocean.service.api.club

import json.JsonName

/**
 * 移除公告，成功與否
 *
 * @param isSuccess 是否成功
 */
internal data class IsRemoveAnnouncementSuccessResponse(
    @JsonName("IsSuccess")
    val isSuccess: Boolean
)
