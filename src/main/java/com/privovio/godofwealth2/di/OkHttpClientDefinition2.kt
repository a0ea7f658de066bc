/*
 * Builds the shared OkHttp client with 30-second connect and read timeouts. It adds four
 * application interceptors in a fixed order: session cookie, user-id cookie, auth header, then a
 * retry interceptor configured with retries = 4. The first three are resolved from the Koin scope.
 */
package com.privovio.godofwealth2.di

import auth.AuthHeaderInterceptor
import auth.SessionCookieInterceptor
import auth.UserIdCookieInterceptor
import network.RetryInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

object OkHttpClientDefinition2 : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        val sessionCookieInterceptor = scope.get<SessionCookieInterceptor>()
        val userIdCookieInterceptor = scope.get<UserIdCookieInterceptor>()
        val authHeaderInterceptor = scope.get<AuthHeaderInterceptor>()
        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(sessionCookieInterceptor)
            addInterceptor(userIdCookieInterceptor)
            addInterceptor(authHeaderInterceptor)
            // The retry interceptor is added last, so on every call it runs after the cookie and
            // header interceptors have already rewritten the request.
            val retryInterceptor = RetryInterceptor().apply {
                retries = 4
            }
            // OkHttp requires HTTP_1_1 to be in this list. HTTP_2 is listed first so it is
            // preferred whenever the server supports it.
            protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            addInterceptor(retryInterceptor)
        }.build()
    }
}
