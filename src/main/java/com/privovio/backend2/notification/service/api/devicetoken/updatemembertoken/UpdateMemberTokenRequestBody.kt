package com.privovio.backend2.notification.service.api.devicetoken.updatemembertoken

import com.google.gson.annotations.SerializedName

/**
 * 登記會員裝置的推播權杖
 */
data class UpdateMemberTokenRequestBody(
    @SerializedName("memberId") val memberId: String,
    @SerializedName("deviceId") val deviceId: Int,
    @SerializedName("tokenString") val tokenString: String,
    @SerializedName("version") val version: String
)
