/*
 * Creates the GodApi service through Retrofit. It uses the OkHttpClient under okHttpQualifier, the
 * Gson under gsonQualifier, a Gson converter and an RxJava2 call adapter.
 */
package com.privovio.godofwealth2.di

import app.remote.api.GodApi
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitServiceFactory : Function2<Scope, ParametersHolder, GodApi> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): GodApi {
        // Unlike FortuneApi, which takes the fortuneOkHttpQualifier client, this service uses the
        // okHttpQualifier one.
        val client = scope.get<OkHttpClient>(qualifier = NetworkModule.okHttpQualifier)
        val gson = scope.get<Gson>(qualifier = NetworkModule.gsonQualifier)

        return Retrofit.Builder()
            .apply {
                // Both APIs pass the same address string through ServerAddress.of.
                baseUrl(ServerAddress.of("https://api.example/"))
                client(client)
                addConverterFactory(GsonConverterFactory.create(gson))
                // Converters and adapters must be added before build, and create then returns a
                // proxy that implements GodApi.
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }.build()
            .create(GodApi::class.java)
    }
}
