package com.privovio.godofwealth2.model.remoteconfig.data

import com.google.gson.annotations.SerializedName

/**
 * vip等級分級頭像
 */
data class VipHeadImages(
    @SerializedName("first_image")
    val first_image: String,
    @SerializedName("second_image")
    val second_image: String,
    @SerializedName("third_image")
    val third_image: String,
    @SerializedName("forth_image")
    val forth_image: String,
)
