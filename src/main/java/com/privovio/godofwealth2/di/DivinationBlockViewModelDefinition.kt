/*
 * Koin definition for DivinationBlockViewModel. It resolves the one constructor dependency by its
 * parameter type and ignores the call parameters.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DivinationBlockViewModelDefinition: Function2<Scope, ParametersHolder, DivinationBlockViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DivinationBlockViewModel =
        DivinationBlockViewModel(
            scope.get()
        )
}
