/*
 * Builds a RegisterCellphoneViewModel whose repository Koin picks by the constructor parameter's
 * type from the calling scope. No qualifier is given, and injection parameters go unused.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphoneViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VisitBindRegistryViewModelDefinition : Function2<Scope, ParametersHolder, RegisterCellphoneViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RegisterCellphoneViewModel {
        return RegisterCellphoneViewModel(
            repository = scope.get()
        )
    }
}
