/*
 * Builds an EmailForgotPasswordVerifyCodeViewModel from verify and request use cases resolved by
 * type from the calling scope. Injection parameters are ignored, and a missing binding for either
 * use case makes resolution throw.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.verifycode.email.EmailForgotPasswordVerifyCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailVerifyCodeViewModelDefinition : Function2<Scope, ParametersHolder, EmailForgotPasswordVerifyCodeViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EmailForgotPasswordVerifyCodeViewModel = EmailForgotPasswordVerifyCodeViewModel(
        verifyCodeUseCase = scope.get(),
        requestVerifyCodeUseCase = scope.get()
    )
}
