package com.privovio.backend2.onelink.service.api.shared

import fj.b_2

/**
 * 跳轉資訊
 *
 * @param mobileInformation 行動裝置跳轉資訊
 * @param pcInformation PC跳轉資訊
 */
data class RedirectInfo(
    @b_2("mobile")
    val mobileInformation: MobileInformation?,
    @b_2("pc")
    val pcInformation: PcInformation?
)
