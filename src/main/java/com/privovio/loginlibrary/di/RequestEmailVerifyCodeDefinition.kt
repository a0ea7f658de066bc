/*
 * Builds a RequestEmailVerifyCodeUseCase over the SignUpRepository resolved from the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestEmailVerifyCodeDefinition : Function2<Scope, ParametersHolder, RequestEmailVerifyCodeUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): RequestEmailVerifyCodeUseCase {
        // The email verify-code request goes through the same repository binding as the cellphone
        // one.
        return RequestEmailVerifyCodeUseCase(
            repository = scope.get<SignUpRepository>()
        )
    }
}
