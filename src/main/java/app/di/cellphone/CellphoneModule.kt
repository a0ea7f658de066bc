/*
 * Registers two Koin singletons: a CellphoneApi created from the Retrofit bound to
 * NetworkModule.retrofitQualifier, and a CellphoneWeb backed by CellphoneWebImpl, which gets that
 * same api, an HttpClient and the qualified Gson.
 */
package app.di.cellphone

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import com.privovio.backend2.cellphone.service.CellphoneApi
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.CellphoneWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 手機模組.
 */
object CellphoneModule {

    val module = module {
        single {
            get<Retrofit>(NetworkModule.retrofitQualifier).create(
                CellphoneApi::class.java
            )
        }
        single<CellphoneWeb> {
            CellphoneWebImpl(
                httpClient = get(),
                service = get(),
                gson = get(GsonQualifiers.gsonQualifier)
            )
        }
    }
}
