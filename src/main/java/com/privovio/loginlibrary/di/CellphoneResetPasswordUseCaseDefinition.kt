/*
 * Builds a ResetCellphonePasswordUseCase whose repository comes from the calling Koin scope,
 * matched by the parameter's type without a qualifier. Koin throws if no matching binding is
 * registered.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered by LoginModuleHolder's login module.
 */
internal object CellphoneResetPasswordUseCaseDefinition : Function2<Scope, ParametersHolder, ResetCellphonePasswordUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ResetCellphonePasswordUseCase = ResetCellphonePasswordUseCase(
        repository = scope.get()
    )
}
