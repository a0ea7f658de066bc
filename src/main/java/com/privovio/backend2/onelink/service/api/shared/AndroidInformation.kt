package com.privovio.backend2.onelink.service.api.shared

import fj.b_2

/**
 * Android跳轉資訊
 *
 * @param packageName app的packageName
 */
data class AndroidInformation(
    @b_2("packageName")
    val packageName: String?
)
