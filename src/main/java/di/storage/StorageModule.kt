/*
 * Mirrors the network module for the storagedata types: the Api comes from the qualified Retrofit
 * instance and backs a singleton RepositoryImpl.
 */
package di.storage

import app.di3.GsonQualifiers

import storagedata.Api
import storagedata.Repository
import storagedata.RepositoryImpl

import org.koin.dsl.module

import retrofit2.Retrofit

object StorageModule {
    val module = module {
        single<Api> { (get<Retrofit>(app.di3.NetworkModule.retrofitQualifier)).create(Api::class.java) }
        single<Repository> { RepositoryImpl(get(), get(), get(GsonQualifiers.gsonQualifier)) }
    }
}
