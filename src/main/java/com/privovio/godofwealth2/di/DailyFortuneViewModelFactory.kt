package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.view.fortune.daily.FortuneDailyViewModel
import eo.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object DailyFortuneViewModelFactory : Function2<Scope, a_2, FortuneDailyViewModel> {
    override fun invoke(scope: Scope, instanceContext: a_2): FortuneDailyViewModel {
        // Lookups run in a different order from the constructor, which takes parser, use case,
        // then preferences. Keep that argument order.
        val birthdayParser = scope.get<BirthdayParser>()
        val userPreferences = scope.get<UserPreferences>()
        val fortuneUseCase = scope.get<FortuneUseCase>()
        return FortuneDailyViewModel(
            birthdayParser,
            fortuneUseCase,
            userPreferences
        )
    }
}
