/*
 * Builds a SettingRootViewModel for Koin whose repository argument is the container's
 * UserPreferences instance.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.view.setting.root.SettingRootViewModel
import org.koin.core.definition.Definition

internal object SettingRootViewModelDefinition {

    val instance: Definition<SettingRootViewModel> = {
        SettingRootViewModel(
            repository = get<UserPreferences>()
        )
    }
}
