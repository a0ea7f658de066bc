/*
 * Koin definition creating CellphoneRegistryPasswordViewModel from an auth repository and
 * finish-signup use case, each resolved from the scope by parameter type; a missing binding fails
 * when the view model is requested.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.password.cellphone.CellphoneRegistryPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Use to register [CellphoneRegistryPasswordViewModel] in koin module.
 *
 */
internal object CellphonePasswordViewModelFactory : Function2<Scope, ParametersHolder, CellphoneRegistryPasswordViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CellphoneRegistryPasswordViewModel {
        return CellphoneRegistryPasswordViewModel(
            authRepository = scope.get(),
            finishSignupUseCase = scope.get()
        )
    }

}
