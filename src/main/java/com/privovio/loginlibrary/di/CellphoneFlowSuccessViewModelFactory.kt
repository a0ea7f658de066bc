/*
 * Koin definition that creates a CellphoneRegistryFlowSuccessViewModel with no dependencies;
 * LoginModuleHolder binds it as FlowSuccessViewModel under the cellphone registry qualifier, and
 * the parameters are ignored.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneRegistryFlowSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Use to register [CellphoneRegistryFlowSuccessViewModel] in koin module.
 *
 */
internal object CellphoneFlowSuccessViewModelFactory : Function2<Scope, ParametersHolder, CellphoneRegistryFlowSuccessViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CellphoneRegistryFlowSuccessViewModel {
        return CellphoneRegistryFlowSuccessViewModel()
    }

}
