/*
 * Registers, as Koin singletons, the data API built from the qualified Retrofit instance and the
 * repository exposed as ApiDataSource.
 */
package app.di.backend

import app.data.api.ApiDataSource
import app.data.api.DataApi
import app.data.api.DataRepository
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object DataModule {
    val module: Module = module {
        single<DataApi> {
            get<Retrofit>(NetworkModule.retrofitQualifier).create(DataApi::class.java)
        }
        single<ApiDataSource> {
            // The first two arguments resolve by type, and the third by the Gson qualifier.
            DataRepository(
                get(),
                get(),
                get(GsonQualifiers.gsonQualifier)
            )
        }
    }
}
