/*
 * Builds a GetCellphoneRegistrationCodeUseCase over the SignUpRepository resolved from the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellphoneGetRegistrationCodeDefinition : Function2<Scope, ParametersHolder, GetCellphoneRegistrationCodeUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetCellphoneRegistrationCodeUseCase {
        // The repository is looked up on every call, so a missing SignUpRepository binding
        // surfaces only when this use case is first requested.
        return GetCellphoneRegistrationCodeUseCase(
            repository = scope.get<SignUpRepository>()
        )
    }
}
