package com.privovio.godofwealth2.model.remoteconfig.data

import fj.b_2

/**
 * 幸運數字
 */
data class LuckyNumber(
    @b_2("title")
    val title: String?, // 紀錄優惠
    @b_2("icon_url")
    val iconUrl: String?

)
