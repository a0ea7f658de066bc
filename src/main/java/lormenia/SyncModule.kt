/*
 * Registers a Koin module that creates the sync API from the qualified Retrofit and binds
 * SyncRepositoryImpl as SyncRepository.
 */
package lormenia

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import org.koin.dsl.module
import retrofit2.Retrofit
import sync.SyncApi
import sync.SyncRepository
import sync.SyncRepositoryImpl

@JvmField
val syncModule = module {
    single { get<Retrofit>(NetworkModule.retrofitQualifier).create(SyncApi::class.java) }
    // The Gson qualified by GsonQualifiers.gsonQualifier is passed second here.
    single<SyncRepository> { SyncRepositoryImpl(get(), get(GsonQualifiers.gsonQualifier), get()) }
}
