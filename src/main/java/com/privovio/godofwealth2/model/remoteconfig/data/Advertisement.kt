package com.privovio.godofwealth2.model.remoteconfig.data

import fj.b_2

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
    @b_2("isHidden")
    val isHidden: Boolean?,
    @b_2("image_url")
    val imageUrl: String?,
    @b_2("website_url")
    val websiteUrl: String?,
    @b_2("isShowWebsite")

    val isShowWebsite: Boolean?
)
