package featureA

import com.google.gson.Gson
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import network.HttpClient
import org.koin.dsl.module
import app.repository.ApiService
import app.repository.ApiServiceKey
import app.repository.RepositoryImpl
import retrofit2.Retrofit

/**
 * Feature-level module for Feature A.
 *
 * Wires the feature's API service and Repository.
 */
val featureModule = module {
    // API Service created by the qualified Retrofit instance
    single {
        // Bound under its own type ApiService, so the unqualified get below finds it; created once
        // on first request.
        get<Retrofit>(NetworkModule.retrofitGsonQualifier).create(ApiService::class.java)
    }

    // Repository built from the Service, the HttpClient and Gson
    single<ApiServiceKey> {
        val service = get<ApiService>()
        val http = get<HttpClient>()
        val gson = get<Gson>(GsonQualifiers.gsonQualifier)
        // Exposed only as ApiServiceKey, so asking for RepositoryImpl directly does not resolve.
        RepositoryImpl(http, service, gson)
    }
}
