/*
 * Builds a Retrofit implementation of FortuneApi. It uses a qualified OkHttpClient and Gson from
 * the Koin scope, a Gson converter and an RxJava2 call adapter.
 */
package com.privovio.godofwealth2.di

import app.remote.api.FortuneApi
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitDataSourceFactory : Function2<Scope, ParametersHolder, FortuneApi> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): FortuneApi {
        // fortuneOkHttpQualifier selects a different client from the GodApi factory, which uses
        // okHttpQualifier. Gson comes through the same gsonQualifier in both factories.
        val client = scope.get<OkHttpClient>(qualifier = NetworkModule.fortuneOkHttpQualifier)
        val gson = scope.get<Gson>(qualifier = NetworkModule.gsonQualifier)
        return Retrofit.Builder()
            .apply {
                // Retrofit rejects a base URL whose path does not end in a slash.
                baseUrl(ServerAddress.of("https://api.example/"))
                client(client)
                addConverterFactory(GsonConverterFactory.create(gson))
                // The RxJava2 adapter lets API methods return RxJava2 types such as Single or
                // Observable.
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }.build()
            .create(FortuneApi::class.java)
    }
}
