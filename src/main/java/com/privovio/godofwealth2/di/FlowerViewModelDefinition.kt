/*
 * Gives Koin the lambda that builds a PresentFlowerViewModel from the account store and two use
 * cases resolved from the container.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import com.privovio.godofwealth2.model.usecase.FlowerUseCase
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerViewModel
import org.koin.core.definition.Definition

internal object FlowerViewModelDefinition {

    /**
     * FlowerUseCase fills flowerStateUseCase, while TaskBoardUseCase, not FlowerUseCase, fills
     * presentFlowerUseCase.
     */
    val instance: Definition<PresentFlowerViewModel> = {
        PresentFlowerViewModel(
            accountRepository = get<UserPreferences>(),
            flowerStateUseCase = get<FlowerUseCase>(),
            presentFlowerUseCase = get<TaskBoardUseCase>()
        )
    }
}
