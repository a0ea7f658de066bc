/*
 * Gives Koin the lambda that builds a TaskBoardViewModel from the container's UserPreferences and
 * TaskBoardUseCase; that same use case also feeds PresentFlowerViewModel in
 * FlowerViewModelDefinition.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardViewModel
import org.koin.core.definition.Definition

internal object TaskBoardViewModelDefinition {

    val instance: Definition<TaskBoardViewModel> = {
        TaskBoardViewModel(
            userSession = get<UserPreferences>(),
            taskUseCase = get<TaskBoardUseCase>()
        )
    }
}
