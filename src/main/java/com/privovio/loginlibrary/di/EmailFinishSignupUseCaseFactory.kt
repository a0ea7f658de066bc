/*
 * Koin definition that constructs FinishEmailSignUpUseCase around a sign-up repository resolved
 * from the scope, ignoring any parameters; the module registers it as a factory binding.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Use to register [FinishEmailSignUpUseCase] in koin module.
 *
 */
internal object EmailFinishSignupUseCaseFactory : Function2<Scope, ParametersHolder, FinishEmailSignUpUseCase> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): FinishEmailSignUpUseCase {
        return FinishEmailSignUpUseCase(
            signUpRepository = scope.get()
        )
    }

}
