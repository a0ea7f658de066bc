/*
 * toRealResponse returns this response as T without error details.
 */
package com.privovio.backend2.base.model.response.error

/**
 * 帶錯誤資訊的回應，可轉為不含錯誤資訊的回應
 */
interface IWithError<T> {
    fun toRealResponse(): T
}
