package com.privovio.godofwealth2.di

import app.remote.api.FortuneApi
import com.google.gson.Gson
import eo.a_2
import kotlin.jvm.functions.Function2
import no.h_2
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitDataSourceFactory : Function2<Scope, a_2, FortuneApi> {
    override fun invoke(scope: Scope, instanceContext: a_2): FortuneApi {
        // Fortune calls use a separately qualified OkHttp client but share GodApi's Gson.
        val client = scope.get<OkHttpClient>(qualifier = NetworkModule.fortuneOkHttpQualifier)
        val gson = scope.get<Gson>(qualifier = NetworkModule.gsonQualifier)
        return Retrofit.Builder()
            .apply {
                // A trailing slash is required, because Retrofit throws on a base URL without one.
                baseUrl("https://api.example/")
                client(client)
                addConverterFactory(oo.a_2(gson))
                addCallAdapterFactory(h_2())
            }.build()
            .create(FortuneApi::class.java)
    }
}
