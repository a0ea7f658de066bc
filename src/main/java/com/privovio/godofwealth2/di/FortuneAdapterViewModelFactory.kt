/*
 * Creates a FortuneContentViewModel whose only dependency is the FortuneUseCase resolved from the
 * Koin scope. The parameters holder goes unused.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.view.fortune.daily.adapter.FortuneContentViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object FortuneAdapterViewModelFactory : Function2<Scope, ParametersHolder, FortuneContentViewModel> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): FortuneContentViewModel {
        // A new view model is built on each call.
        return FortuneContentViewModel(scope.get<FortuneUseCase>())
    }
}
