package com.privovio.godofwealth2.model.remoteconfig.data

import com.google.gson.annotations.SerializedName

/**
 * 更新購買資訊的頁面
 */
data class PurchasePage(
    @SerializedName("version")
    val version: Int, // 0
    @SerializedName("message")
    val message: String // 回報攻略說明有更新並需要收回禮包，
)
