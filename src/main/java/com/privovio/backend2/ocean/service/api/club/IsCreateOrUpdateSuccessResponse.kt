package com.privovio.backend2.ocean.service.api.club

import com.google.gson.annotations.SerializedName

/**
 * 建立或更新公告 的 response
 *
 * @param isSuccess 是否成功
 */
internal data class IsCreateOrUpdateSuccessResponse(
    @SerializedName(
        value = "IsSuccess",
        alternate = ["isSuccess", "issuccess", "Issuccess"]
    )
    val isSuccess: Boolean
)
