/*
 * Creates a new SmsViewModel with no dependencies on every call.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VisitBindBaseViewModelDefinition : Function2<Scope, ParametersHolder, SmsViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): SmsViewModel {
        return SmsViewModel()
    }
}
