/*
 * Creates a DefaultPasswordViewModel with no dependencies, returning a new instance on every call.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.password.DefaultPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PasswordViewModelDefinition : Function2<Scope, ParametersHolder, DefaultPasswordViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): DefaultPasswordViewModel {
        return DefaultPasswordViewModel()
    }
}
