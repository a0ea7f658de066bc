package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Cellphone verify-code requests depend on SignUpRepository, the same type the email and
 * registration-code use cases depend on.
 */
internal object RequestCellphoneVerifyCodeDefinition : Function2<Scope, InstanceContext, RequestCellphoneVerifyCodeUseCase> {
    override fun invoke(scope: Scope, it: InstanceContext): RequestCellphoneVerifyCodeUseCase {
        return RequestCellphoneVerifyCodeUseCase(
            signUpRepository = scope.a(null, SignUpRepository::class, null)
        )
    }
}
