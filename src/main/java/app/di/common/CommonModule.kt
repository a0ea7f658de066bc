package app.di.common

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.CommonWebApi
import com.privovio.backend2.common.service.CommonWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 共用模組: the CommonWeb that the login library's data providers take, beside CellphoneModule's
 * CellphoneWeb and built the same way.
 */
object CommonModule {

    val module = module {
        single { get<Retrofit>(NetworkModule.retrofitQualifier).create(CommonWebApi::class.java) }
        single<CommonWeb> { CommonWebImpl(accountInfo = get(), api = get(), gson = get(GsonQualifiers.gsonQualifier)) }
    }
}
