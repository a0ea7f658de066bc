package com.privovio.purchase.di

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import com.privovio.backend2.billing.service.BillingApi
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.BillingWebImpl
import com.privovio.purchase.usecase.BillingUseCase
import com.privovio.purchase.usecase.BillingUseCaseImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The purchase library's Koin module: the billing web service over the backend Retrofit and the
 * billing use case that the pay view model buys and restores through.
 */
object PurchaseModule {
    val module = module {
        single<BillingApi> {
            get<Retrofit>(NetworkModule.retrofitQualifier).create(BillingApi::class.java)
        }
        single<BillingWeb> {
            BillingWebImpl(
                session = get(),
                webService = get(),
                gson = get(GsonQualifiers.gsonQualifier)
            )
        }
        single<BillingUseCase> {
            BillingUseCaseImpl(
                billingService = get(),
                authService = get()
            )
        }
    }
}
