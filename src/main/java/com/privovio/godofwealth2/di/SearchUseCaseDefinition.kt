package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.ArticleDeleteUseCase
import org.koin.core.definition.Definition
import app.prefs.SeekPreferences
import app.remote.api.LoginRepository

internal object SearchUseCaseDefinition {

    /**
     * Provides ArticleDeleteUseCase. Both dependencies must be declared in a loaded Koin module.
     */
    val instance: Definition<ArticleDeleteUseCase> = {
        ArticleDeleteUseCase(
            loginRepository = get<LoginRepository>(),
            seekPreferences = get<SeekPreferences>()
        )
    }
}
