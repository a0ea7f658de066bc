/*
 * Defines a Koin module with two singletons: a Retrofit-created RemoteApi and a RemoteRepository
 * backed by RemoteService.
 */
package app.di4

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import app.remote.RemoteApi
import app.remote.RemoteRepository
import app.remote.RemoteService
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Data layer 的依賴注入Module
 */
object DataModules {
    /**
     * data layer的Module
     */
    val dataModule = module {

        single<RemoteApi> {
            get<Retrofit>(NetworkModule.retrofitQualifier)
                .create(RemoteApi::class.java)
        }

        single<RemoteRepository> {
            // The first and third arguments are resolved by type, and the second is the Gson
            // registered under GsonQualifiers.gsonQualifier.
            RemoteService(get(),get(GsonQualifiers.gsonQualifier),get())
        }
    }
}
