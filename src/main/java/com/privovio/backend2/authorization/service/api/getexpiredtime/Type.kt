/*
 * Each constant carries its exact text, so MEDIA_PAID sends "MediaPaid"; renaming a constant
 * leaves its value unchanged.
 */
package com.privovio.backend2.authorization.service.api.getexpiredtime

/**
 * 權限種類，value 是查詢網址中的種類
 */
enum class Type(val value: String) {
    MOBILE_PAID("MobilePaid"),
    MOBILE_FUNCTION_PAID("MobileFunctionPaid"),
    MEDIA_PAID("MediaPaid"),
    RICH_POWER_PAID("RichPowerPaid"),
    RICH_POWER_WEB_PAID("RichPowerWebPaid"),
    RICH_POWER_TRY_OUT("RichPowerTryOut"),
    RICH_POWER_FREE("RichPowerFree"),
    RICH_POWER_FUNCTION("RichPowerFunction")
}
