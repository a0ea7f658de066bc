package featureD

import app.data.account.AccountRepositoryImpl
import app.data.account.ApiServiceD
import app.data.account.ApiServiceKeyD
import com.google.gson.Gson
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import network.HttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Feature-level module for Feature D.
 *
 * Wires the feature's API service and Repository.
 */
val featureModule = module {
    // API Service created by the qualified Retrofit instance
    single {
        get<Retrofit>(NetworkModule.retrofitGsonQualifier).create(ApiServiceD::class.java)
    }

    // Repository built from the HttpClient, the Service and the account Gson
    single<ApiServiceKeyD> {
        val http = get<HttpClient>()
        val service = get<ApiServiceD>()
        // Takes the account-qualified Gson, not the gsonQualifier instance the other features use.
        val gsonAcc = get<Gson>(GsonQualifiers.nonSerializeNullsGsonQualifier)
        // Bound only as ApiServiceKeyD; getting AccountRepositoryImpl directly fails to resolve.
        AccountRepositoryImpl(http, service, gsonAcc)
    }
}
