/*
 * Registers a Koin module with two singletons: the auth API created from the Retrofit qualified by
 * NetworkModule.retrofitQualifier, and an AuthRepositoryImpl bound as AuthRepository.
 */
package galrira

import auth.AuthApi
import auth.AuthRepository
import auth.AuthRepositoryImpl
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import org.koin.dsl.module
import retrofit2.Retrofit

@JvmField
val authModule = module {
    single { get<Retrofit>(NetworkModule.retrofitQualifier).create(AuthApi::class.java) }
    // The third argument is the Gson qualified by GsonQualifiers.gsonQualifier; the first two are
    // resolved by type.
    single<AuthRepository> { AuthRepositoryImpl(get(), get(), get(GsonQualifiers.gsonQualifier)) }
}
