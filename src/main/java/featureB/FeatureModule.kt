package featureB

import com.google.gson.Gson
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import app.media.model.ApiServiceB
import app.media.model.ApiServiceKeyB
import app.media.model.MediaRepositoryImpl
import network.HttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Feature-level module for Feature B.
 *
 * Wires the feature's API service and Repository.
 */
val featureModule = module {
    // API Service created by the qualified Retrofit instance
    single {
        // Takes the plain Retrofit qualifier, not the Gson-qualified one features A and D use; one
        // shared instance.
        get<Retrofit>(NetworkModule.retrofitQualifier).create(ApiServiceB::class.java)
    }

    // Repository built from the HttpClient, the Service and Gson
    single<ApiServiceKeyB> {
        val http = get<HttpClient>()
        val service = get<ApiServiceB>()
        val gson = get<Gson>(GsonQualifiers.gsonQualifier)
        // Bound only as ApiServiceKeyB; consumers cannot get MediaRepositoryImpl by its own type.
        MediaRepositoryImpl(http, service, gson)
    }
}
