package com.privovio.backend2.onelink.service.api.shared

import com.google.gson.annotations.SerializedName

/**
 * Mobile跳轉資訊
 *
 * @param androidInformation Android device的跳轉資訊
 * @param clientId client id
 * @param deepLink deepLink的值
 * @param iosInformation Ios device的跳轉資訊
 * @param notInstalledLink 沒安裝時跳轉至這個link
 */
data class MobileInformation(
    @SerializedName("android")
    val androidInformation: AndroidInformation?,
    @SerializedName("clientId")
    val clientId: String?,
    @SerializedName("deepLink")
    val deepLink: String?,
    @SerializedName("ios")
    val iosInformation: IosInformation?,
    @SerializedName("notInstalledLink")
    val notInstalledLink: String?
)
