/*
 * Builds a ResetEmailPasswordUseCase over the ForgotPasswordRepository resolved from the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetPasswordDefinition : Function2<Scope, ParametersHolder, ResetEmailPasswordUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): ResetEmailPasswordUseCase {
        // Uses the forgot-password repository binding, not the sign-up one, and fails at creation
        // if that binding is absent.
        return ResetEmailPasswordUseCase(
            repository = scope.get<ForgotPasswordRepository>()
        )
    }
}
