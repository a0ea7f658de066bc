/*
 * Builds a PurchaseViewModel. Each of the four scope.get() calls resolves by the type of its
 * constructor parameter, so each type needs a binding.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.billing.pay.PurchaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PayViewModelDefinition: Function2<Scope, ParametersHolder, PurchaseViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseViewModel =
        PurchaseViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
