package com.privovio.backend2.onelink.service.api.shared

import fj.b_2

/**
 * Ios跳轉資訊
 *
 * @param appStoreId App Store的id
 * @param content 內容文字
 * @param iconUrl 圖示的網址
 * @param title 標題文字
 */
data class IosInformation(
    @b_2("appStoreId")
    val appStoreId: String?,
    @b_2("content")
    val content: String?,
    @b_2("iconUrl")
    val iconUrl: String?,
    @b_2("title")
    val title: String?
)
