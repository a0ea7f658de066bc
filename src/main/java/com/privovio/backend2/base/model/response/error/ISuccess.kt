/*
 * Lets a response report its own code, message and success.
 */
package com.privovio.backend2.base.model.response.error

/**
 * 自行說明成功與否的回應
 */
interface ISuccess {
    fun getErrorCode(): Int

    fun getErrorMessage(): String

    fun isResponseSuccess(): Boolean
}
