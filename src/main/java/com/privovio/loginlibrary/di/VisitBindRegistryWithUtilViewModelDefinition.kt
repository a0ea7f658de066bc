/*
 * Builds a RegisterCellphonePasswordViewModel from preferences and a repository, both resolved by
 * type from the calling scope without qualifiers. Each therefore needs an unqualified binding of
 * its parameter type.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphonePasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VisitBindRegistryWithUtilViewModelDefinition : Function2<Scope, ParametersHolder, RegisterCellphonePasswordViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RegisterCellphonePasswordViewModel {
        return RegisterCellphonePasswordViewModel(
            preferences = scope.get(),
            repository = scope.get()
        )
    }
}
