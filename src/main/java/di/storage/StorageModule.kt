package di.storage

import di.core.GsonModule

import storagedata.Api
import storagedata.Repository
import storagedata.RepositoryImpl

import org.koin.dsl.module

import retrofit2.Retrofit

object StorageModule {
    val module = module {
        // Uses the Retrofit under retrofitQualifier, and RepositoryImpl receives the qualified
        // Gson as its third argument.
        single<Api> { (get<Retrofit>(di.core.NetworkModule.retrofitQualifier)).create(Api::class.java) }
        single<Repository> { RepositoryImpl(get(), get(), get(GsonModule.gsonQualifier)) }
    }
}
