/*
 * Builds an EmailForgotPasswordPasswordViewModel from a user provider and a reset-password use
 * case. Both are resolved by type, without qualifiers, from the calling scope, so each needs a
 * registered binding.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.password.email.EmailForgotPasswordPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailResetPasswordViewModelDefinition : Function2<Scope, ParametersHolder, EmailForgotPasswordPasswordViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EmailForgotPasswordPasswordViewModel = EmailForgotPasswordPasswordViewModel(
        userProvider = scope.get(),
        resetPasswordUseCase = scope.get()
    )
}
