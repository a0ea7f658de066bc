package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.prefs.AnalyticsTracker
import com.privovio.godofwealth2.model.repository.GodLampRepository
import com.privovio.godofwealth2.view.lightup.GodLampViewModel
import eo.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object LightUpViewModelFactory : Function2<Scope, a_2, GodLampViewModel> {
    override fun invoke(scope: Scope, instanceContext: a_2): GodLampViewModel {
        // Arguments are positional: repository, user preferences, analytics tracker. Resolution
        // throws if any of them is unregistered.
        return GodLampViewModel(
            scope.get<GodLampRepository>(),
            scope.get<UserPreferences>(),
            scope.get<AnalyticsTracker>()
        )
    }
}
