package app.authorization.di

import com.privovio.backend2.authorization.service.AuthorizationRetrofitApi
import com.privovio.backend2.authorization.service.AuthorizationWebApi
import com.privovio.backend2.authorization.service.AuthorizationWebImpl
import org.koin.dsl.module
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import retrofit2.Retrofit

/**
 * 會員授權的 Koin module
 */
object AuthorizationModule {
    /**
     * Each single is created once per Koin container and shared by every injection site.
     */
    val module = module {
        // 依賴 Retrofit 實例
        single<AuthorizationRetrofitApi> {
            // The qualifier is needed; without it Koin looks up an unqualified Retrofit binding
            // instead of the backend one.
            get<Retrofit>(NetworkModule.retrofitQualifier).create(AuthorizationRetrofitApi::class.java)
        }

        // 會員授權實例
        single<AuthorizationWebApi> {
            AuthorizationWebImpl(
                okHttpClient = get(),
                gson = get(GsonQualifiers.gsonQualifier),
                service = get()
            )
        }
    }
}
