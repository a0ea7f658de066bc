/*
 * Holds the Koin qualifiers and module for the networking graph, plus the interceptor helpers that
 * OkHttpClientDefinition calls while it builds its client. The helpers resolve from GlobalContext,
 * so Koin must already be started with this module loaded when the OkHttp single is first created,
 * and the HttpClient single must be resolvable at that point.
 */
package app.di3

import com.google.gson.Gson
import network.HttpClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

object NetworkModule {
    val okHttpQualifier: StringQualifier = named("backend2_okhttp_v2")
    val retrofitQualifier: StringQualifier = named("backend2_retrofit_v2")
    val retrofitGsonQualifier: StringQualifier = named("backend2_retrofit_with_gson_non_serialize_nulls_v2")
    val networkModule: Module = module(moduleDeclaration = NetworkModuleDefinition)

    fun addAuthInterceptor(builder: OkHttpClient.Builder) {
        val httpClient: HttpClient = GlobalContext.get().get()
        val gson: Gson = GlobalContext.get().get(qualifier = GsonQualifiers.gsonQualifier)
        AuthInterceptor(httpClient, gson).also { interceptor ->
            builder.addInterceptor(interceptor)
        }
    }

    fun addLoggingInterceptor(builder: OkHttpClient.Builder) {
        val httpClient: HttpClient = GlobalContext.get().get()
        val isDebug = httpClient.isDebug
        // Without the debug flag no logging interceptor is added at all; with it, full request and
        // response bodies are logged.
        if (isDebug) {
            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }.also { interceptor ->
                builder.addInterceptor(interceptor)
            }
        }
    }
}
