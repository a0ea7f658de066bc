/*
 * Creates a TaskBoardUseCase from the FlowerPreferences and TaskBoardResultApi resolved from the
 * Koin scope.
 */
package com.privovio.godofwealth2.di

import app.prefs.FlowerPreferences
import app.remote.api.TaskBoardResultApi
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object RepositoryUseCaseFactory : Function2<Scope, ParametersHolder, TaskBoardUseCase> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): TaskBoardUseCase {
        // Preferences come first and the API second, matching the constructor's order.
        return TaskBoardUseCase(
            scope.get<FlowerPreferences>(),
            scope.get<TaskBoardResultApi>()
        )
    }
}
