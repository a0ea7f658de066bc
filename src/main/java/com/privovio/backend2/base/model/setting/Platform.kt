package com.privovio.backend2.base.model.setting

/**
 * 呼叫後端的平台
 */
enum class Platform {
    Android
}
