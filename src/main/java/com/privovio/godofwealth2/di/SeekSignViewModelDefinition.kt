/*
 * Builds a SeekSignViewModel. Its use case and preference storage are each resolved from the scope
 * by their declared parameter type.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.seeksign.SeekSignViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SeekSignViewModelDefinition: Function2<Scope, ParametersHolder, SeekSignViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SeekSignViewModel =
        SeekSignViewModel(
            seekSignUseCase = scope.get(),
            preferenceStorage = scope.get()
        )
}
