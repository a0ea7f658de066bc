/*
 * Builds the OkHttpClient that NetworkModule registers under fortuneOkHttpQualifier.
 */
package com.privovio.godofwealth2.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal object OkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient {
        // Two 30-second settings on the builder
        return OkHttpClient.Builder().apply {
            // Connecting and each read may take up to 30 seconds before timing out. Write and call
            // timeouts keep OkHttp's defaults.
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
        }.build()
    }
}
