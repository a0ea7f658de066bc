package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Private to this file, so no module outside it can reference this definition.
 */
private object CellphoneResetPasswordUseCaseDefinition : Function2<Scope, ParametersHolder, ResetCellphonePasswordUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ResetCellphonePasswordUseCase = ResetCellphonePasswordUseCase(
        repository = scope.get()
    )
}
