package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.ForumUseCase
import org.koin.core.definition.Definition
import app.prefs.SeekPreferences
import app.remote.api.LoginRepository

internal object SearchUseCaseDefinition {

    /**
     * Provides the forum's use case. Both dependencies must be declared in a loaded Koin module.
     */
    val instance: Definition<ForumUseCase> = {
        ForumUseCase(
            loginRepository = get<LoginRepository>(),
            seekPreferences = get<SeekPreferences>()
        )
    }
}
