/*
 * Registers two Koin singletons: an IdentityProviderApi created from the Retrofit bound to
 * NetworkModule.retrofitQualifier, and an IdentityProviderWeb implemented by
 * IdentityProviderRepository.
 */
package app.di.identityprovider

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import com.privovio.backend2.identityprovider.service.IdentityProviderApi
import com.privovio.backend2.identityprovider.service.IdentityProviderRepository
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 身分提供者 Module.
 */
object IdentityProviderModule {
    val module = module {
        single {
            get<Retrofit>(NetworkModule.retrofitQualifier).create(
                IdentityProviderApi::class.java
            )
        }
        // Bound by the interface type, so callers ask for IdentityProviderWeb; its api argument is
        // the singleton above and its Gson is the one under gsonQualifier.
        single<IdentityProviderWeb> {
            IdentityProviderRepository(
                httpClient = get(),
                identityProviderApi = get(),
                gson = get(GsonQualifiers.gsonQualifier)
            )
        }
    }
}
