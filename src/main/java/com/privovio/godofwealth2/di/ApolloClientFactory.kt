/*
 * Builds the Apollo GraphQL client on top of the OkHttpClient that Koin holds under
 * NetworkModule's okHttp qualifier, so HTTP requests and websocket traffic go through one OkHttp
 * setup. It also registers an adapter so that values of the schema's long scalar decode as Kotlin
 * Long.
 */
package com.privovio.godofwealth2.di

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApolloClientFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        p1.get<OkHttpClient>(NetworkModule.okHttpQualifier).let { okHttpClient: OkHttpClient ->
            ApolloClient.Builder().apply {
                serverUrl(ServerAddress.of("https://api.example/social/graphql"))
                // Both engines wrap the same OkHttpClient instance, so they share its connection
                // pool, interceptors and timeouts.
                httpEngine(DefaultHttpEngine(okHttpClient))
                webSocketEngine(DefaultWebSocketEngine(okHttpClient))
                // The schema's "long" scalar is read as a Kotlin Long
                addCustomScalarAdapter(
                    CustomScalarType("long", Long::class.java.name),
                    LongAdapter
                )
            }.build()
        }
}
