/*
 * Builds a ForgotPasswordViewModel from two use cases, one for the cellphone route and one for the
 * email route, both resolved from the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotPasswordViewModelDefinition : Function2<Scope, ParametersHolder, ForgotPasswordViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ForgotPasswordViewModel {
        // Unlike the cellphone-input definition, these use cases are looked up rather than
        // constructed, so the scope must bind both types or creation fails.
        return ForgotPasswordViewModel(
            cellphoneUseCase = scope.get<RequestCellphoneVerifyCodeForgotPasswordUseCase>(),
            emailUseCase = scope.get<RequestEmailVerifyCodeForgotPasswordUseCase>()
        )
    }
}
