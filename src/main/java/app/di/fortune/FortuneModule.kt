package app.di.fortune

import com.privovio.godofwealth2.repository.god.remote.api.fortune.FortuneApi
import com.privovio.godofwealth2.repository.god.remote.api.fortune.FortuneWeb
import com.privovio.godofwealth2.repository.god.remote.api.fortune.FortuneWebImpl
import retrofit2.Retrofit
import app.di3.NetworkModule
import org.koin.dsl.module

/**
 * 運勢 模組
 */
val fortuneModule = module {
    // 運勢資料服務
    single<FortuneApi> {
        // Uses the Retrofit registered under NetworkModule.retrofitQualifier; an unqualified get()
        // would look for a different definition.
        val retrofit: Retrofit = get(NetworkModule.retrofitQualifier)
        retrofit.create(FortuneApi::class.java)
    }

    // Both constructor arguments are resolved from Koin by type when the single is first
    // requested.
    single<FortuneWeb> {
        FortuneWebImpl(get(), get())
    }
}
