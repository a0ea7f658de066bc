package com.privovio.godofwealth2.model.data.seeksign

import com.google.gson.annotations.SerializedName as JsonName

/**
 * 分享文字
 *
 * @property id 籤詩id
 * @property number 詩籤號碼
 * @property explain 解籤內容
 */
data class ShareText(
    @JsonName("id") val id: String?,
    @JsonName("number") val number: String?,
    @JsonName("explain") val explain: String?
) : java.io.Serializable
