package com.privovio.backend2.onelink.service.api.shared

import com.google.gson.annotations.SerializedName

/**
 * 跳轉資訊
 *
 * @param mobileInformation 行動裝置跳轉資訊
 * @param pcInformation PC跳轉資訊
 */
data class RedirectInfo(
    @SerializedName("mobile")
    val mobileInformation: MobileInformation?,
    @SerializedName("pc")
    val pcInformation: PcInformation?
)
