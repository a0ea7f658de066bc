package com.privovio.godofwealth2.repository.god.remote.exception

import okhttp3.ResponseBody

/**
 * A 400 answer from the god-app server; its error body holds the message to show.
 */
class TodoException(errorBody: ResponseBody?) : Exception() {
    val responseBody: ResponseBody? = errorBody

    @JvmName("responseBodyOf")
    fun getResponseBody(): ResponseBody? = responseBody
}
