package teldeza

import core.CoreApi
import core.CoreRepository
import core.CoreRepositoryImpl
import app.di3.GsonQualifiers
import di.NetworkModule
import org.koin.dsl.module
import retrofit2.Retrofit

@JvmField
val coreModule = module {
    // Uses the Retrofit bound under retrofitQualifier, not an unqualified Retrofit.
    single { get<Retrofit>(NetworkModule.retrofitQualifier).create(CoreApi::class.java) }
    // The Gson bound under GsonQualifiers.gson is the third argument. single keeps one instance
    // per Koin container.
    single<CoreRepository> { CoreRepositoryImpl(get(), get(), get(GsonQualifiers.gson)) }
}
