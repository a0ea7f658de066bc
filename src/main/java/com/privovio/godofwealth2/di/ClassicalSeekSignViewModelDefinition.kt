/*
 * Gives Koin the lambda that builds a SignContentViewModel from the Android application and four
 * dependencies resolved from the container.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.model.usecase.ExplainSignUseCase
import com.privovio.godofwealth2.model.usecase.SeekSignUseCase
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition
import app.prefs.SeekPreferences

internal object ClassicalSeekSignViewModelDefinition {

    /**
     * Each get looks up its binding by type only when this lambda runs, so a missing binding fails
     * at that point; the ExplainSignUseCase instance fills the resourceProvider parameter.
     */
    val instance: Definition<SignContentViewModel> = {
        SignContentViewModel(
            application = androidApplication(),
            seekStore = get<SeekPreferences>(),
            loginState = get<UserPreferences>(),
            seekSignUseCase = get<SeekSignUseCase>(),
            resourceProvider = get<ExplainSignUseCase>()
        )
    }
}
