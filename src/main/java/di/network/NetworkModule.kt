/*
 * Registers a Koin module that builds the networkdata Api from the Retrofit instance bound under
 * retrofitQualifier and wraps it in a singleton RepositoryImpl.
 */
package di.network

import app.di3.GsonQualifiers

import networkdata.Api
import networkdata.Repository
import networkdata.RepositoryImpl

import org.koin.dsl.module

import retrofit2.Retrofit

object NetworkModule {
    val module = module {
        single<Api> { (get<Retrofit>(app.di3.NetworkModule.retrofitQualifier)).create(Api::class.java) }
        single<Repository> { RepositoryImpl(get(), get(), get(GsonQualifiers.gsonQualifier)) }
    }
}
