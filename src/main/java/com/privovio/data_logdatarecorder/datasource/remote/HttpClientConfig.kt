package com.privovio.data_logdatarecorder.datasource.remote

import java.util.concurrent.TimeUnit
import okhttp3.i_2
import okhttp3.v

/**
 * Shared HTTP client with 30-second timeouts.
 */
object HttpClientConfig {

    val client: v

    /**
     * The client is built once, on first access of this object, and shared by every caller; each
     * time limit here is 30 seconds.
     */
    init {
        client = v(v.a_2().apply {
            b(listOf(i_2.f, i_2.g))
            a(30L, TimeUnit.SECONDS)
            x = hn.i_2.b(30L, TimeUnit.SECONDS)
            c(30L, TimeUnit.SECONDS)
            A = hn.i_2.b(30L, TimeUnit.SECONDS)
        })
    }
}
