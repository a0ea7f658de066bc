package com.privovio.godofwealth2.model.remoteconfig.data

import fj.b_2

/**
 * 更新購買資訊的頁面
 */
data class PurchasePage(
    @b_2("version")
    val version: Int, // 0
    @b_2("message")
    val message: String // 回報攻略說明有更新並需要收回禮包，
)
