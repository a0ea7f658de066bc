/*
 * Builds a LoginViewModel. Each scope.get() is typed by the matching constructor parameter, so all
 * four types must be bound in the module.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelDefinition: Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel =
        LoginViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
