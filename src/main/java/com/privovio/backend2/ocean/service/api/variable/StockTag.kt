package com.privovio.backend2.ocean.service.api.variable

import com.google.gson.annotations.SerializedName

/**
 * 個股標籤資訊
 *
 * @property bullBear 消息偏多與偏空
 * @property commKey 股票代號
 * @property commName 股票名稱
 */
data class StockTag(
    @SerializedName("BullBear")
    val bullBear: BullBear?,
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("CommName")
    val commName: String?
)
