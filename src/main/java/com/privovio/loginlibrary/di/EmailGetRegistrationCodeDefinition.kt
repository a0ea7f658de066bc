/*
 * Builds a GetEmailRegistrationCodeUseCase over the SignUpRepository resolved from the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailGetRegistrationCodeDefinition : Function2<Scope, ParametersHolder, GetEmailRegistrationCodeUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetEmailRegistrationCodeUseCase {
        // The email use case draws on the same SignUpRepository binding as the cellphone
        // registration-code and verify-code use cases.
        return GetEmailRegistrationCodeUseCase(
            signUpRepository = scope.get<SignUpRepository>()
        )
    }
}
