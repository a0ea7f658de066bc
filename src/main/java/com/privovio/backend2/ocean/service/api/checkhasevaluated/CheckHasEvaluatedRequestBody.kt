package com.privovio.backend2.ocean.service.api.checkhasevaluated

import com.google.gson.annotations.SerializedName

/**
 * 判斷是否評論過或發文檢舉過的 request body
 * @param appId 設定一般
 * @param channelId 頻道 id
 * @param guid 產生的唯一 code
 */
internal data class CheckHasEvaluatedRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("ChannelId")
    val channelId: Long
)
