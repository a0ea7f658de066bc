package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * The email verify-code request shares the SignUpRepository type with the cellphone sign-up use
 * cases. No per-call parameters are read.
 */
internal object RequestEmailVerifyCodeDefinition : Function2<Scope, InstanceContext, RequestEmailVerifyCodeUseCase> {
    override fun invoke(scope: Scope, it: InstanceContext): RequestEmailVerifyCodeUseCase {
        return RequestEmailVerifyCodeUseCase(
            signUpRepository = scope.a(null, SignUpRepository::class, null)
        )
    }
}
