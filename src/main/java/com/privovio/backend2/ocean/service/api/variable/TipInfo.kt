package com.privovio.backend2.ocean.service.api.variable

import fj.b_2

/**
 * 打賞資訊
 *
 * @property memberTip 訪客對於作者的打賞次數
 * @property totalTip 所有訪客對於作者的打賞次數
 */
data class TipInfo(
    @b_2("MemberTip")
    val memberTip: Int?,
    @b_2("TotalTip")
    val totalTip: Int?
)
