package app.di.altservice

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import org.koin.dsl.module
import network.HttpClient
import preferences.InvestmentPreferenceApi
import preferences.InvestmentPreferenceRepository
import preferences.InvestmentPreferenceRepositoryContract
import retrofit2.Retrofit
import retrofit2.create

object SecondServiceModule {

    val serviceModule = module {

        // InvestmentPreferenceApi is created from the Retrofit bound under
        // NetworkModule.retrofitQualifier.
        single { get<Retrofit>(NetworkModule.retrofitQualifier).create<InvestmentPreferenceApi>() }


        // The untagged get() resolves by the constructor's parameter type; Gson needs its
        // qualifier.
        single {
            // Registered only as InvestmentPreferenceRepositoryContract, so requesting the concrete class
            // fails.
            InvestmentPreferenceRepository(
                get<HttpClient>(),
                get(),
                get(GsonQualifiers.gsonQualifier)
            ) as InvestmentPreferenceRepositoryContract
        }
    }
}
