package app.di.profile

import com.privovio.backend2.profile.service.ProfileApi
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.ProfileWebImpl
import retrofit2.Retrofit
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import org.koin.dsl.module

val profileModule = module {
    single<ProfileApi> {
        val retrofit: Retrofit = get(NetworkModule.retrofitQualifier)
        retrofit.create(ProfileApi::class.java)
    }

    single<ProfileWeb> {
        // The third argument must be the Gson registered under GsonQualifiers.gsonQualifier, not an
        // unqualified Gson.
        ProfileWebImpl(get(), get(), get(GsonQualifiers.gsonQualifier))
    }
}
