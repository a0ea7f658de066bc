/*
 * BackendSetting stores the constant's name, so renaming Android makes stored values unreadable.
 */
package com.privovio.backend2.base.model.setting

/**
 * 呼叫後端的平台，code 是購買服務網址中的平台代碼
 */
enum class Platform(val code: Int) {
    Android(1)
}
