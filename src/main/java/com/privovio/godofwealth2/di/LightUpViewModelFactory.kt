/*
 * Creates a GodLampViewModel wired to the GodLampRepository, UserPreferences and AnalyticsTracker
 * found in the Koin scope. Call parameters are ignored.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.prefs.AnalyticsTracker
import com.privovio.godofwealth2.model.repository.GodLampRepository
import com.privovio.godofwealth2.view.lightup.GodLampViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object LightUpViewModelFactory : Function2<Scope, ParametersHolder, GodLampViewModel> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): GodLampViewModel {
        // Order matters here: the repository comes first, then the preferences, then the tracker.
        return GodLampViewModel(
            scope.get<GodLampRepository>(),
            scope.get<UserPreferences>(),
            scope.get<AnalyticsTracker>()
        )
    }
}
