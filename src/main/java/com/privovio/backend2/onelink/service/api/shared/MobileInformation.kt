package com.privovio.backend2.onelink.service.api.shared

import fj.b_2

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
    @b_2("android")
    val androidInformation: AndroidInformation?,
    @b_2("clientId")
    val clientId: String?,
    @b_2("deepLink")
    val deepLink: String?,
    @b_2("ios")
    val iosInformation: IosInformation?,
    @b_2("notInstalledLink")
    val notInstalledLink: String?
)
