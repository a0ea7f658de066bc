package di.network

import di.core.GsonModule

import networkdata.Api
import networkdata.Repository
import networkdata.RepositoryImpl

import org.koin.dsl.module

import retrofit2.Retrofit

object NetworkModule {
    val module = module {
        // Built from the Retrofit registered under retrofitQualifier, not from an unqualified one.
        single<Api> { (get<Retrofit>(di.core.NetworkModule.retrofitQualifier)).create(Api::class.java) }
        single<Repository> { RepositoryImpl(get(), get(), get(GsonModule.gsonQualifier)) }
    }
}
