/*
 * Builds a FortuneDailyViewModel from the BirthdayParser, FortuneUseCase and UserPreferences held
 * in the Koin scope, and ignores any call parameters.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.view.fortune.daily.FortuneDailyViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object DailyFortuneViewModelFactory : Function2<Scope, ParametersHolder, FortuneDailyViewModel> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): FortuneDailyViewModel {
        val birthdayParser = scope.get<BirthdayParser>()
        val userPreferences = scope.get<UserPreferences>()
        val fortuneUseCase = scope.get<FortuneUseCase>()
        // The dependencies are fetched into locals first and then passed in a different order from
        // the one they were fetched in, because the constructor takes the use case before the
        // preferences.
        return FortuneDailyViewModel(
            birthdayParser,
            fortuneUseCase,
            userPreferences
        )
    }
}
