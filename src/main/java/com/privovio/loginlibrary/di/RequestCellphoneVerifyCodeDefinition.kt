/*
 * Builds a RequestCellphoneVerifyCodeUseCase over the SignUpRepository resolved from the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestCellphoneVerifyCodeDefinition : Function2<Scope, ParametersHolder, RequestCellphoneVerifyCodeUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): RequestCellphoneVerifyCodeUseCase {
        // Shares the SignUpRepository binding with the other cellphone sign-up use cases, so they
        // all act on one repository type.
        return RequestCellphoneVerifyCodeUseCase(
            repository = scope.get<SignUpRepository>()
        )
    }
}
