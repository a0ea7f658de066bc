package com.privovio.backend2.ocean.service.api.variable

import com.google.gson.annotations.SerializedName

/**
 * 打賞資訊
 *
 * @property memberTip 訪客對於作者的打賞次數
 * @property totalTip 所有訪客對於作者的打賞次數
 */
data class TipInfo(
    @SerializedName("MemberTip")
    val memberTip: Int?,
    @SerializedName("TotalTip")
    val totalTip: Int?
)
