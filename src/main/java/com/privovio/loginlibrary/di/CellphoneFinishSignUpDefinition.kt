/*
 * Builds a FinishCellphoneSignUpUseCase over the SignUpRepository that the scope resolves.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellphoneFinishSignUpDefinition : Function2<Scope, ParametersHolder, FinishCellphoneSignUpUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): FinishCellphoneSignUpUseCase {
        // The use case gets whatever the scope binds to SignUpRepository, so changing that binding
        // changes this use case without editing this file.
        return FinishCellphoneSignUpUseCase(
            repository = scope.get<SignUpRepository>()
        )
    }
}
