package com.privovio.backend2.onelink.service.api.shared

import com.google.gson.annotations.SerializedName

/**
 * Android跳轉資訊
 *
 * @param packageName app的packageName
 */
data class AndroidInformation(
    @SerializedName("packageName")
    val packageName: String?
)
