package com.privovio.backend2.ocean.service.api.club

import json.JsonName

/**
 * 建立或更新公告 的 response
 *
 * @param isSuccess 是否成功
 */
internal data class IsCreateOrUpdateSuccessResponse(
    @JsonName(
        value = "IsSuccess",
        alternate = ["isSuccess", "issuccess", "Issuccess"]
    )
    val isSuccess: Boolean
)
