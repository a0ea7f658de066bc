package com.privovio.backend2.base.model.request

/**
 * 存取權杖：伺服器發的 access_token 原文，"{}" 表示沒有權杖
 */
class AccessToken(private val value: String = "{}") {
    fun getOriginContent(): String = value
}
