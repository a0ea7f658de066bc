package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered by LoginModuleHolder. repository is resolved by type, so a matching repository binding
 * must be registered.
 */
internal object EmailRequestVerifyCodeUseCaseDefinition : Function2<Scope, ParametersHolder, RequestEmailVerifyCodeForgotPasswordUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RequestEmailVerifyCodeForgotPasswordUseCase {
        return RequestEmailVerifyCodeForgotPasswordUseCase(
            repository = scope.get()
        )
    }
}
