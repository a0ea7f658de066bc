package com.privovio.backend2.onelink.service.api.channelredirectlink

import com.privovio.backend2.onelink.service.api.shared.RedirectInfo
import fj.b_2

/**
 * 取得管道連結資訊 response body
 *
 * @param appId app id
 * @param redirectInfo 跳轉資訊
 */
data class RedirectInfoResponseBody(
    @b_2("appId")
    val appId: Int?,
    @b_2("redirectInfo")
    val redirectInfo: RedirectInfo?
)
