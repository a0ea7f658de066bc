/*
 * Declares the two Retrofit authorization lookups. Each takes the full target URL through @Url,
 * which overrides any base URL, and the bearer value as the Authorization header, and returns the
 * raw Response for the caller to parse.
 */
package com.privovio.backend2.authorization.service

import record.RecordApi
import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.hasauth.Auth
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import retrofit2.Response

/**
 * 取得權限
 */
interface AuthorizationRetrofitApi {
    @GET
    @RecordApi
    suspend fun getExpiredTime(
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ExpiredTime>

    @GET
    @RecordApi
    suspend fun hasAuth(
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<Auth>
}
