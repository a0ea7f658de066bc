/*
 * Koin definition that builds an AlmanacViewModel. Preferences and repository are resolved from
 * the scope by the constructor's parameter types, while the label provider is a new
 * ResourceTextProvider over the Android application.
 */
package com.privovio.godofwealth2.di

import app.ui2.ResourceTextProvider
import com.privovio.godofwealth2.view.almanac.AlmanacViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AlmanacViewModelDefinition: (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        return AlmanacViewModel(
            preferences = scope.get(),
            labelProvider = ResourceTextProvider(scope.androidApplication()),
            repository = scope.get()
        )
    }
}
