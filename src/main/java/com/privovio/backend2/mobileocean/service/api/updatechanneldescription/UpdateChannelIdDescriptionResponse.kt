package com.privovio.backend2.mobileocean.service.api.updatechanneldescription

import com.google.gson.annotations.SerializedName

/**
 * 更新頻道描述 response model
 */
data class UpdateChannelIdDescriptionResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
