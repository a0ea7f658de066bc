/*
 * Returns a new NoOpVerifyCodeViewModel on each call, taking nothing from the scope and ignoring
 * any injection parameters.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.verifycode.NoOpVerifyCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyCodeViewModelDefinition : Function2<Scope, ParametersHolder, NoOpVerifyCodeViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NoOpVerifyCodeViewModel = NoOpVerifyCodeViewModel()
}
