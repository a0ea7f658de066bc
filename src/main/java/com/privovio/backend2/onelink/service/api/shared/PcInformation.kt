package com.privovio.backend2.onelink.service.api.shared

import com.google.gson.annotations.SerializedName

/**
 * PC跳轉資訊
 *
 * @param redirectLink 跳轉連結
 */
data class PcInformation(
    @SerializedName("redirectLink")
    val redirectLink: String?
)
