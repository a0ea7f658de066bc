package com.privovio.backend2.authorization.service

import annotations.ApiCall
import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.hasauth.Auth
import http.GET
import http.Header
import http.Url
import retrofit2.Response

/**
 * 取得權限
 */
interface AuthorizationRetrofitApi {
    @GET
    @ApiCall
    suspend fun getExpiredTime(
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ExpiredTime>

    @GET
    @ApiCall
    suspend fun hasAuth(
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<Auth>
}
