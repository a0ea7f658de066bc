/*
 * Koin definition that builds RequestCellphoneVerifyCodeForgotPasswordUseCase around a repository
 * resolved from the scope; LoginModuleHolder registers it as a factory, so every lookup yields a
 * new use case and resolves its repository again.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Use to register [RequestCellphoneVerifyCodeForgotPasswordUseCase] in koin module.
 *
 */
internal object CellphoneRequestVerifyCodeForgotPasswordUseCaseFactory :
    Function2<Scope, ParametersHolder, RequestCellphoneVerifyCodeForgotPasswordUseCase> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): RequestCellphoneVerifyCodeForgotPasswordUseCase {
        return RequestCellphoneVerifyCodeForgotPasswordUseCase(
            repository = scope.get()
        )
    }

}
