/*
 * Parses a non-2xx response's error body with Gson. If parsing throws, runCatching turns the
 * failure into null, so the HTTP status code and message are used instead.
 */
package handler

import app.net.errors.ServerException
import com.google.gson.Gson
import com.privovio.backend2.base.model.response.error.CMoneyError
import retrofit2.Response

/**
 * 回應不是 2xx 時丟出 ServerException：錯誤碼與訊息取自回應的錯誤內容，沒有時用 HTTP 狀態碼與訊息
 */
fun Response<*>.checkResponse(gson: Gson) {
    if (isSuccessful) return
    // A body that is absent, unparsable or without an error object yields null here rather than an
    // exception.
    val error = runCatching {
        gson.fromJson(errorBody()?.charStream(), CMoneyError::class.java)?.error
    }.getOrNull()
    throw ServerException(error?.code ?: code(), error?.message ?: message())
}
