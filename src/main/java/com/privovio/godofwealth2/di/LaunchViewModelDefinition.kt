/*
 * Builds a LaunchViewModel for Koin from the user, login, setting, account, logout, banner-store
 * and polling dependencies in the container.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.di3.GsonQualifiers.settingQualifier
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.godofwealth2.model.usecase.LogoutUseCase
import com.privovio.godofwealth2.model.usecase.SettingsHolder
import com.privovio.godofwealth2.view.launch.LaunchViewModel
import com.privovio.loginlibrary.module.IsLatestPolling
import org.koin.core.definition.Definition
import app.remote.api.LoginRepository
import app.remoteconfig.ForumBannerStore

internal object LaunchViewModelDefinition {

    /**
     * Only a Setting registered under settingQualifier matches here. SettingsHolder fills
     * accountUseCase and ForumBannerStore fills localPreferenceStore. The last, unnamed
     * IsLatestPolling argument compiles only while each named argument before it stays in its
     * declared position.
     */
    val instance: Definition<LaunchViewModel> = {
        LaunchViewModel(
            userPreferences = get<UserPreferences>(),
            loginRepository = get<LoginRepository>(),
            setting = get<Setting>(qualifier = settingQualifier),
            accountUseCase = get<SettingsHolder>(),
            logoutUseCase = get<LogoutUseCase>(),
            localPreferenceStore = get<ForumBannerStore>(),
            get<IsLatestPolling>()
        )
    }
}
