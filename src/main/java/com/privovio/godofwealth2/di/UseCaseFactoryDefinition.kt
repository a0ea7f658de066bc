/*
 * Builds a FortuneUseCase from the user preferences, seek preferences, god-lamp repository and
 * fortune repository. Each is looked up from the Koin scope in turn, so a missing definition makes
 * Koin throw before the use case is constructed.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.repository.FortuneRepository
import com.privovio.godofwealth2.model.repository.GodLampRepository
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        val userPreferences = scope.get<UserPreferences>()
        val seekPreferences = scope.get<SeekPreferences>()
        val godLampRepository = scope.get<GodLampRepository>()
        val fortuneRepository = scope.get<FortuneRepository>()
        // Named arguments bind by name: UserPreferences fills userData and SeekPreferences fills
        // preferenceHolder, while the repositories keep matching names.
        return FortuneUseCase(
            userData = userPreferences,
            preferenceHolder = seekPreferences,
            godLampRepository = godLampRepository,
            fortuneRepository = fortuneRepository
        )
    }
}
