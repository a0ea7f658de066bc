/*
 * Builds an IncenseStickViewModel from the user preferences, the incense-burning use case and the
 * task-board use case, each resolved from the Koin scope by type.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.model.usecase.IncenseBurningUseCase
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IncenseViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        val userPreferences = scope.get<UserPreferences>()
        val incenseBurningUseCase = scope.get<IncenseBurningUseCase>()
        val taskBoardUseCase = scope.get<TaskBoardUseCase>()
        // Named arguments bind by parameter name: UserPreferences fills storage,
        // IncenseBurningUseCase fills incenseUseCase, and TaskBoardUseCase fills settingsUseCase.
        // Keep these pairings when renaming either side.
        return IncenseStickViewModel(
            storage = userPreferences,
            incenseUseCase = incenseBurningUseCase,
            settingsUseCase = taskBoardUseCase
        )
    }
}
