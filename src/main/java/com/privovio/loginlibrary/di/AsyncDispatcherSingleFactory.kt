/*
 * Koin definition building an AdvertisingIdFetcher from the Android context and scope-resolved
 * preferences; its Any return type means the registering entry must declare the bound type itself.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.async.AdvertisingIdFetcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Use to register [AdvertisingIdFetcher] in koin module.
 *
 */
internal object AsyncDispatcherSingleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return AdvertisingIdFetcher(
            context = scope.androidContext(),
            preferences = scope.get()
        )
    }

}
