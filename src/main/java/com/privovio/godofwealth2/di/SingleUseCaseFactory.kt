/*
 * Supplies a SettingsHolder whose only dependency is the AnalyticsTracker from the Koin scope.
 */
package com.privovio.godofwealth2.di

import app.prefs.AnalyticsTracker
import com.privovio.godofwealth2.model.usecase.SettingsHolder
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object SingleUseCaseFactory : Function2<Scope, ParametersHolder, SettingsHolder> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): SettingsHolder {
        // Each invoke returns a fresh holder.
        return SettingsHolder(
            scope.get<AnalyticsTracker>()
        )
    }
}
