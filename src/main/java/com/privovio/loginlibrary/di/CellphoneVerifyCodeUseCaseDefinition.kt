package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered by LoginModuleHolder like the reset use case definition. forgotPasswordRepository is
 * resolved by type without a qualifier.
 */
internal object CellphoneVerifyCodeUseCaseDefinition : Function2<Scope, ParametersHolder, VerifyCellphoneCodeForgotPasswordUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): VerifyCellphoneCodeForgotPasswordUseCase {
        return VerifyCellphoneCodeForgotPasswordUseCase(
            forgotPasswordRepository = scope.get()
        )
    }
}
