package com.privovio.godofwealth2.model.remoteconfig.data

import fj.b_2

/**
 * vip等級分級頭像
 */
data class VipHeadImages(
    @b_2("first_image")
    val first_image: String,
    @b_2("second_image")
    val second_image: String,
    @b_2("third_image")
    val third_image: String,
    @b_2("forth_image")
    val forth_image: String,
)
