/*
 * Koin definition creating RegistryCellphoneViewModel from a request-verify-code use case and a
 * Google sign-in use case, each looked up in the scope by its constructor parameter type;
 * injection parameters go unused.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Use to register [RegistryCellphoneViewModel] in koin module.
 *
 */
internal object RegistryCellphoneViewModelFactory : Function2<Scope, ParametersHolder, RegistryCellphoneViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): RegistryCellphoneViewModel {
        return RegistryCellphoneViewModel(
            requestVerifyCodeUseCase = scope.get(),
            googleSignInUseCase = scope.get()
        )
    }

}
