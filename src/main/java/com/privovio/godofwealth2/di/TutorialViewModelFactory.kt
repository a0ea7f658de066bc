/*
 * Builds the AlmanacTutorialViewModel and passes the PreferencesHolder resolved from the Koin
 * scope as its only constructor argument, useCase.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.PreferencesHolder
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TutorialViewModelFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        AlmanacTutorialViewModel(
            useCase = p1.get<PreferencesHolder>()
        )
}
