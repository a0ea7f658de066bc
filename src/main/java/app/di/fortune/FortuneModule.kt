package app.di.fortune

import app.remote.api.FortuneApi
import app.remote.api.FortuneResultApi
import com.privovio.godofwealth2.respository.god.remote.RemoteFortuneWeb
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

    // The FortuneApi above is resolved from Koin when the single is first requested.
    single<FortuneResultApi> {
        RemoteFortuneWeb(get())
    }
}
