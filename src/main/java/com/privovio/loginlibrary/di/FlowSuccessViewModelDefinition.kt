/*
 * Creates a DefaultFlowSuccessViewModel with no dependencies; neither the scope nor caller
 * parameters are consulted, so every call yields a fresh instance.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.flowsuccess.DefaultFlowSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FlowSuccessViewModelDefinition : Function2<Scope, ParametersHolder, DefaultFlowSuccessViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): DefaultFlowSuccessViewModel {
        return DefaultFlowSuccessViewModel()
    }
}
