package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.view.fortune.FortuneViewModel
import org.koin.core.definition.Definition

internal object FortuneViewModelDefinition {

    /**
     * UserPreferences fills the userPreferences parameter, so that parameter's type must accept
     * a UserPreferences instance.
     */
    val instance: Definition<FortuneViewModel> = {
        FortuneViewModel(
            userRepository = get<BirthdayParser>(),
            userUseCase = get<FortuneUseCase>(),
            userPreferences = get<UserPreferences>(),
        )
    }
}
