/*
 * Registers two Koin singletons: a ConsentApi built from the Retrofit bound under
 * NetworkModule.retrofitQualifier, and a ConsentRepository exposed only as
 * ConsentRepositoryContract, so requesting the concrete class fails.
 */
package app.di.service

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import talvonia.ConsentApi
import talvonia.ConsentRepository
import talvonia.ConsentRepositoryContract
import org.koin.dsl.module
import network.HttpClient
import retrofit2.Retrofit
import retrofit2.create

object ServiceModule {

    val serviceModule = module {

        single { get<Retrofit>(NetworkModule.retrofitQualifier).create< ConsentApi>() }


        single { ConsentRepository(get<HttpClient>(), get(), get(GsonQualifiers.gsonQualifier)) as ConsentRepositoryContract }
    }
}
