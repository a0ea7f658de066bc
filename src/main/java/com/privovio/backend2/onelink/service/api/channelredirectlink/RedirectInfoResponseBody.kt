package com.privovio.backend2.onelink.service.api.channelredirectlink

import com.privovio.backend2.onelink.service.api.shared.RedirectInfo
import com.google.gson.annotations.SerializedName

/**
 * 取得管道連結資訊 response body
 *
 * @param appId app id
 * @param redirectInfo 跳轉資訊
 */
data class RedirectInfoResponseBody(
    @SerializedName("appId")
    val appId: Int?,
    @SerializedName("redirectInfo")
    val redirectInfo: RedirectInfo?
)
