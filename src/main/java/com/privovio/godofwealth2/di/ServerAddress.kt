package com.privovio.godofwealth2.di

import okhttp3.ConnectionSpec
import java.net.URI

/**
 * The one setting that points the app at another server: when the system property [PROPERTY] holds
 * an address (the start command and the tests give stub/server's, http://127.0.0.1:PORT/), each
 * address that the app names is that server's with the same path; without it, the app's own.
 */
object ServerAddress {
    const val PROPERTY = "godofwealth2.server"

    private val server: String? get() = System.getProperty(PROPERTY)

    /** [url], or the set server's address with the path of [url]. */
    fun of(url: String): String = server?.let { it.trimEnd('/') + URI(url).rawPath } ?: url

    /** Plain http to the set server, beside the TLS specs of a client that allows TLS only. */
    val cleartext: ConnectionSpec? get() = server?.let { ConnectionSpec.CLEARTEXT }
}
