package com.privovio.godofwealth2.model.remoteconfig.data

import com.google.gson.annotations.SerializedName

/**
 * 幸運數字
 */
data class LuckyNumber(
    @SerializedName("title")
    val title: String?, // 紀錄優惠
    @SerializedName("icon_url")
    val iconUrl: String?

)
