/*
 * Builds a CellphoneForgotPasswordVerifyCodeViewModel whose verify and request use cases are both
 * resolved by type from the calling scope. Both use case bindings must be registered in loaded
 * modules, or resolution throws.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.verifycode.cellphone.CellphoneForgotPasswordVerifyCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellphoneVerifyCodeViewModelDefinition : Function2<Scope, ParametersHolder, CellphoneForgotPasswordVerifyCodeViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CellphoneForgotPasswordVerifyCodeViewModel = CellphoneForgotPasswordVerifyCodeViewModel(
        verifyCodeForgotPasswordUseCase = scope.get(),
        requestVerifyCodeForgotPasswordUseCase = scope.get()
    )
}
