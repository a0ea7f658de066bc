/*
 * Builds the IncenseBurningUseCase for Koin from the Android Application and three objects in the
 * graph: the PreferencesWrapper, SeekPreferences and IncenseStickSetting. Each dependency is
 * resolved by type with no qualifier, so each must have exactly one matching definition, or the
 * lookup throws.
 */
package com.privovio.godofwealth2.di

import app.account.PreferencesWrapper
import android.app.Application
import com.privovio.godofwealth2.model.notification.incensestick.IncenseStickSetting
import com.privovio.godofwealth2.model.usecase.IncenseBurningUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.SeekPreferences

internal val IncenseStickUseCaseProvider: (Scope, ParametersHolder) -> IncenseBurningUseCase = { scope, _ ->
    val application: Application = scope.androidApplication()
    val wrapper: PreferencesWrapper = scope.get()
    val seekSharedPreferences: SeekPreferences = scope.get()
    val setting: IncenseStickSetting = scope.get()

    IncenseBurningUseCase(
        application = application,
        preferences = wrapper,
        appPreferences = seekSharedPreferences,
        incenseStickSetting = setting
    )
}
