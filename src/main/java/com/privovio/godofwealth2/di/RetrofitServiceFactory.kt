package com.privovio.godofwealth2.di

import app.remote.api.GodApi
import com.google.gson.Gson
import eo.a_2
import kotlin.jvm.functions.Function2
import no.h_2
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitServiceFactory : Function2<Scope, a_2, GodApi> {
    override fun invoke(scope: Scope, instanceContext: a_2): GodApi {
        // Takes the default-qualified OkHttp client, not the fortune client that FortuneApi gets.
        val client = scope.get<OkHttpClient>(qualifier = NetworkModule.okHttpQualifier)
        val gson = scope.get<Gson>(qualifier = NetworkModule.gsonQualifier)

        return Retrofit.Builder()
            .apply {
                // Retrofit rejects a base URL without a trailing slash, so keep the slash.
                baseUrl("https://api.example/")
                client(client)
                addConverterFactory(oo.a_2(gson))
                addCallAdapterFactory(h_2())
            }.build()
            .create(GodApi::class.java)
    }
}
