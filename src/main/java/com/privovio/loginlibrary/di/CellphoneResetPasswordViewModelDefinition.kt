/*
 * Creates a CellphoneResetPasswordViewModel from two dependencies that Koin resolves by type in
 * the calling scope. Both bindings must be loaded before the view model is requested, and
 * injection parameters are ignored.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.password.cellphone.CellphoneResetPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellphoneResetPasswordViewModelDefinition : Function2<Scope, ParametersHolder, CellphoneResetPasswordViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CellphoneResetPasswordViewModel = CellphoneResetPasswordViewModel(
        authRepository = scope.get(),
        resetPasswordUseCase = scope.get()
    )
}
