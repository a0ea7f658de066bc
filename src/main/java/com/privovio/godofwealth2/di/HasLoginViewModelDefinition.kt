/*
 * Gives Koin the lambda that builds a HasLoginViewModel whose repository argument is the
 * container's UserPreferences.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.view.setting.haslogin.HasLoginViewModel
import org.koin.core.definition.Definition

internal object HasLoginViewModelDefinition {

    val instance: Definition<HasLoginViewModel> = {
        HasLoginViewModel(
            repository = get<UserPreferences>()
        )
    }
}
