/*
 * Builds a VerifyEmailCodeForgotPasswordUseCase over the ForgotPasswordRepository resolved from
 * the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyCodeForgotPasswordDefinition : Function2<Scope, ParametersHolder, VerifyEmailCodeForgotPasswordUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): VerifyEmailCodeForgotPasswordUseCase {
        // Shares the ForgotPasswordRepository binding with the reset-password use case, so
        // verification and reset act on the same repository type.
        return VerifyEmailCodeForgotPasswordUseCase(
            repository = scope.get<ForgotPasswordRepository>()
        )
    }
}
