/*
 * Koin definition creating CellphoneRegistryVerifyCodeViewModel with verify-code and
 * request-verify-code use cases taken from the scope; the module binds it as VerifyCodeViewModel
 * under the cellphone registry qualifier, so unqualified lookups never reach it.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.verifycode.cellphone.CellphoneRegistryVerifyCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Use to register [CellphoneRegistryVerifyCodeViewModel] in koin module.
 *
 */
internal object CellphoneVerifyCodeViewModelFactory : Function2<Scope, ParametersHolder, CellphoneRegistryVerifyCodeViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CellphoneRegistryVerifyCodeViewModel {
        return CellphoneRegistryVerifyCodeViewModel(
            verifyCodeUseCase = scope.get(),
            requestVerifyCodeUseCase = scope.get()
        )
    }

}
