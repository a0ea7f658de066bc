/*
 * Builds a new CellphoneForgotPasswordFlowSuccessViewModel on every invocation. It takes no
 * dependencies from the scope and ignores any parameters passed at injection time.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneForgotPasswordFlowSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellphoneFlowSuccessViewModelDefinition : Function2<Scope, ParametersHolder, CellphoneForgotPasswordFlowSuccessViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CellphoneForgotPasswordFlowSuccessViewModel {
        return CellphoneForgotPasswordFlowSuccessViewModel()
    }
}
