/*
 * Builds the shared OkHttp client with its connection specs, 30-second limits and interceptors.
 */
package app.di3

import com.privovio.godofwealth2.di.ServerAddress
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import java.util.concurrent.TimeUnit

val OkHttpClientDefinition: Definition<OkHttpClient> = {
    OkHttpClient.Builder().apply {
        // listOfNotNull drops ServerAddress.cleartext when it is null, leaving only the two TLS
        // specs.
        connectionSpecs(
            listOfNotNull(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ServerAddress.cleartext
            )
        )
        connectTimeout(30, TimeUnit.SECONDS)
        callTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        // Auth is added before logging, so the logging interceptor sees each request as the auth
        // interceptor passes it on.
        NetworkModule.addAuthInterceptor(this)
        NetworkModule.addLoggingInterceptor(this)
    }.build()
}
