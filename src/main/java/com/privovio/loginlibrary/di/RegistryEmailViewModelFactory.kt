/*
 * Koin definition creating RegistryEmailViewModel from Google sign-in and request-verify-code use
 * cases resolved from the scope; each get call infers its requested type from the named parameter
 * it fills, not from its position.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Use to register [RegistryEmailViewModel] in koin module.
 *
 */
internal object RegistryEmailViewModelFactory : Function2<Scope, ParametersHolder, RegistryEmailViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): RegistryEmailViewModel {
        return RegistryEmailViewModel(
            googleSignInUseCase = scope.get(),
            requestVerifyCodeUseCase = scope.get()
        )
    }

}
