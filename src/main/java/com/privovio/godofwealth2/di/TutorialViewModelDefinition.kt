/*
 * Koin definition that creates a FortuneTutorialViewModel, resolving its use-case dependency by
 * type from the scope and ignoring any parameters passed at injection time.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TutorialViewModelDefinition :
    (Scope, ParametersHolder) -> FortuneTutorialViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FortuneTutorialViewModel {
        return FortuneTutorialViewModel(
            useCase = scope.get()
        )
    }
}
