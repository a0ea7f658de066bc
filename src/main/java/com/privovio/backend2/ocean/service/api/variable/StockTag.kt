package com.privovio.backend2.ocean.service.api.variable

import fj.b_2

/**
 * 個股標籤資訊
 *
 * @property bullBear 消息偏多與偏空
 * @property commKey 股票代號
 * @property commName 股票名稱
 */
data class StockTag(
    @b_2("BullBear")
    val bullBear: BullBear?,
    @b_2("CommKey")
    val commKey: String?,
    @b_2("CommName")
    val commName: String?
)
