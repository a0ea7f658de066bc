package com.privovio.backend2.notification.service.api.statistics.updatearrived

import com.google.gson.annotations.SerializedName

/**
 * 推播送達的統計
 */
data class UpdateArrivedRequestBody(
    @SerializedName("sn") val sn: Long,
    @SerializedName("appId") val appId: Int,
    @SerializedName("pushToken") val pushToken: String,
    @SerializedName("mid") val mid: String,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("analyticsLabels") val analyticsLabels: List<String>,
    @SerializedName("createTime") val createTime: Long
)
