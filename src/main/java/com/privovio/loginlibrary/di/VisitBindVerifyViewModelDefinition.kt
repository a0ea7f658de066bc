/*
 * Builds a VerifyViewModel from a repository resolved by type and a VerifyData supplied by whoever
 * requests the view model.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.visitbind.verify.VerifyViewModel
import login2.VerifyData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VisitBindVerifyViewModelDefinition : Function2<Scope, ParametersHolder, VerifyViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VerifyViewModel {
        // component1 reads the first injection parameter, so callers must pass a VerifyData in
        // that position.
        val verifyData = parametersHolder.component1<VerifyData>()
        return VerifyViewModel(
            repository = scope.get(),
            verifyData = verifyData
        )
    }
}
