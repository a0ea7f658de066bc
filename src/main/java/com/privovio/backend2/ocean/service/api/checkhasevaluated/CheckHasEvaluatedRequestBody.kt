package com.privovio.backend2.ocean.service.api.checkhasevaluated

import json.JsonName

/**
 * 判斷是否評論過或發文檢舉過的 request body
 * @param appId 設定一般
 * @param channelId 頻道 id
 * @param guid 產生的唯一 code
 */
internal data class CheckHasEvaluatedRequestBody(
    @JsonName("AppId")
    val appId: Int,
    @JsonName("Guid")
    val guid: String,
    @JsonName("ChannelId")
    val channelId: Long
)
