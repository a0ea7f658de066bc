/*
 * Builds the Retrofit implementation of TaskBoardApi from the OkHttpClient and Gson that
 * NetworkModule registers under its qualifiers, so this API shares that HTTP setup and JSON
 * mapping.
 */
package com.privovio.godofwealth2.di

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.api.TaskBoardApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal val ApiServiceProvider: (Scope, ParametersHolder) -> TaskBoardApi = { scope, _ ->

    val okHttpClient = scope.get<OkHttpClient>(qualifier = NetworkModule.okHttpQualifier)
    val gson = scope.get<Gson>(qualifier = NetworkModule.gsonQualifier)

    Retrofit.Builder().apply {
        baseUrl(ServerAddress.of("https://api.example/"))
        client(okHttpClient)
        addConverterFactory(GsonConverterFactory.create(gson))
        // Lets TaskBoardApi methods return RxJava 2 types; without this factory, Retrofit rejects
        // such a method when it is first called.
        addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }
        .build()
        .create(TaskBoardApi::class.java)
}
