/*
 * Gives Koin the lambda that builds a FirstPageViewModel, with the container's
 * DivinationBlockUseCase as its useCase argument.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.DivinationBlockUseCase
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.FirstPageViewModel
import org.koin.core.definition.Definition

internal object FirstUseViewModelDefinition {

    val instance: Definition<FirstPageViewModel> = {
        FirstPageViewModel(
            useCase = get<DivinationBlockUseCase>()
        )
    }
}
