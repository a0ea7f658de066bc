package com.privovio.backend2.notification.service.api.devicetoken.updateguesttoken

import com.google.gson.annotations.SerializedName

/**
 * 登記訪客裝置的推播權杖
 */
data class UpdateGuestTokenRequestBody(
    @SerializedName("guestId") val guestId: String,
    @SerializedName("deviceId") val deviceId: Int,
    @SerializedName("tokenString") val tokenString: String,
    @SerializedName("version") val version: String
)
