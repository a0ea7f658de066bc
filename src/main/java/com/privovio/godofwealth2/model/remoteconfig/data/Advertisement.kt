package com.privovio.godofwealth2.model.remoteconfig.data

import com.google.gson.annotations.SerializedName

/**
 * 舉例
 * ```
 *  {
 *      "isHidden": false,
 *      "image_url": "...",
 *      "website_url": "...",
 *      "isShowWebsite": "false"
 *  }
 * ```
 * */
data class Advertisement(
    @SerializedName("isHidden")
    val isHidden: Boolean?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("website_url")
    val websiteUrl: String?,
    @SerializedName("isShowWebsite")

    val isShowWebsite: Boolean?
)
