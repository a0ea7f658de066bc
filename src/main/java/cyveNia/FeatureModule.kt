package cyveNia

import com.google.gson.Gson
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import network.HttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import app.data.service.ApiServiceC
import app.data.service.ApiServiceKeyC
import app.data.service.ServiceRepositoryImpl

/**
 * Feature-level module for Feature C.
 *
 * Wires the feature's API service and Repository.
 */
val featureModule = module {
    // API Service created by the qualified Retrofit instance
    single {
        // One instance, created on first request and reused by the repository below.
        get<Retrofit>(NetworkModule.retrofitQualifier).create(ApiServiceC::class.java)
    }

    // Repository built from the HttpClient, Gson and the Service
    single<ApiServiceKeyC> {
        val http = get<HttpClient>()
        val gson = get<Gson>(GsonQualifiers.gsonQualifier)
        val service = get<ApiServiceC>()
        // Gson comes before the service in this constructor, unlike A and B; the get calls above
        // may run in any order.
        ServiceRepositoryImpl(http, gson, service)
    }
}
