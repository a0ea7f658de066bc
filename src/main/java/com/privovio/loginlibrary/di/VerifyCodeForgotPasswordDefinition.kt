package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Like ResetPasswordDefinition, this depends only on ForgotPasswordRepository. Nothing is read
 * from the instance context.
 */
internal object VerifyCodeForgotPasswordDefinition : Function2<Scope, InstanceContext, VerifyEmailCodeForgotPasswordUseCase> {
    override fun invoke(scope: Scope, it: InstanceContext): VerifyEmailCodeForgotPasswordUseCase {
        return VerifyEmailCodeForgotPasswordUseCase(
            forgotPasswordRepository = scope.a(null, ForgotPasswordRepository::class, null)
        )
    }
}
