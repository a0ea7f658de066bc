/*
 * Builds a SystemViewModel from the SettingUseCase, LogoutUseCase and NotificationHelper resolved
 * from the Koin scope.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.model.usecase.LogoutUseCase
import com.privovio.godofwealth2.model.usecase.SettingUseCase
import com.privovio.godofwealth2.view.setting.system.SystemViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object SystemSettingViewModelFactory : Function2<Scope, ParametersHolder, SystemViewModel> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): SystemViewModel {
        // Arguments go in constructor order: settings, then logout, then notifications. Any type
        // missing from the scope makes this call fail.
        return SystemViewModel(
            scope.get<SettingUseCase>(),
            scope.get<LogoutUseCase>(),
            scope.get<NotificationHelper>()
        )
    }
}
