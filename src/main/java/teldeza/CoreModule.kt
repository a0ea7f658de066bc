/*
 * Registers a Koin module that creates CoreApi from the qualified Retrofit and binds ServiceHolder
 * as CoreProvider.
 */
package teldeza

import app.core.CoreApi
import app.core.CoreProvider
import app.core.ServiceHolder
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import org.koin.dsl.module
import retrofit2.Retrofit

@JvmField
val coreModule = module {
    single { get<Retrofit>(NetworkModule.retrofitQualifier).create(CoreApi::class.java) }
    // The third argument is the Gson under GsonQualifiers.gsonQualifier.
    single<CoreProvider> { ServiceHolder(get(), get(), get(GsonQualifiers.gsonQualifier)) }
}
