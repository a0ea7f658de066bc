/*
 * Builds a ForumNotificationUseCase for Koin from the container's LoginRepository and
 * SeekPreferences bindings, which are looked up each time this lambda runs.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.ForumNotificationUseCase
import org.koin.core.definition.Definition
import app.prefs.SeekPreferences
import app.remote.api.LoginRepository

internal object ForumNotificationUseCaseDefinition {

    val instance: Definition<ForumNotificationUseCase> = {
        ForumNotificationUseCase(
            repository = get<LoginRepository>(),
            preferences = get<SeekPreferences>()
        )
    }
}
