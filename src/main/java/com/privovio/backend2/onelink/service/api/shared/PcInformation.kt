package com.privovio.backend2.onelink.service.api.shared

import fj.b_2

/**
 * PC跳轉資訊
 *
 * @param redirectLink 跳轉連結
 */
data class PcInformation(
    @b_2("redirectLink")
    val redirectLink: String?
)
