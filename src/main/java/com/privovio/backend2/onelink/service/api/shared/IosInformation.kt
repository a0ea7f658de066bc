package com.privovio.backend2.onelink.service.api.shared

import com.google.gson.annotations.SerializedName

/**
 * Ios跳轉資訊
 *
 * @param appStoreId App Store的id
 * @param content 內容文字
 * @param iconUrl 圖示的網址
 * @param title 標題文字
 */
data class IosInformation(
    @SerializedName("appStoreId")
    val appStoreId: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("title")
    val title: String?
)
