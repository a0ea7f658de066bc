/*
 * Creates a fresh EmailForgotPasswordFlowSuccessViewModel on each call. It reads nothing from the
 * scope and ignores any injection parameters, so it has no dependencies to register.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.flowsuccess.email.EmailForgotPasswordFlowSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailFlowSuccessViewModelDefinition : Function2<Scope, ParametersHolder, EmailForgotPasswordFlowSuccessViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EmailForgotPasswordFlowSuccessViewModel {
        return EmailForgotPasswordFlowSuccessViewModel()
    }
}
