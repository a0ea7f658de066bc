/*
 * Builds a BlessingCeremonyViewModel from the user preferences, the light-up use case and the
 * analytics tracker, all resolved from the Koin scope.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.prefs.AnalyticsTracker
import com.privovio.godofwealth2.model.usecase.LightUpUseCase
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BlessingCeremonyViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        val userPreferences = scope.get<UserPreferences>()
        val lightUpUseCase = scope.get<LightUpUseCase>()
        val analytics = scope.get<AnalyticsTracker>()
        // Named arguments bind by parameter name, so UserPreferences goes into repository and
        // AnalyticsTracker into preferences. Keep these pairings if either side is renamed.
        return BlessingCeremonyViewModel(
            repository = userPreferences,
            notificationUseCase = lightUpUseCase,
            preferences = analytics
        )
    }
}
