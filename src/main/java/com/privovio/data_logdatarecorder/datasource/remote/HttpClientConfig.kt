/*
 * Builds one shared OkHttpClient on first use, with a 30-second limit on connecting, reading,
 * writing and the whole call.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.godofwealth2.di.ServerAddress
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * Shared HTTP client with 30-second timeouts.
 */
object HttpClientConfig {

    val client: OkHttpClient

    init {
        client = OkHttpClient.Builder().apply {
            // listOfNotNull drops ServerAddress.cleartext when it is null, leaving only the two
            // TLS specs.
            connectionSpecs(listOfNotNull(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ServerAddress.cleartext))
            connectTimeout(30L, TimeUnit.SECONDS)
            callTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
        }.build()
    }
}
