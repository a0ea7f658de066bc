/*
 * Builds a LampEditViewModel from four scope dependencies: the login repository, the asset data
 * source, the birthday parser and the god lamp repository.
 */
package com.privovio.godofwealth2.di

import app.remote.api.LoginRepository
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.AssetDataSource
import com.privovio.godofwealth2.model.repository.GodLampRepository
import com.privovio.godofwealth2.view.lightup.edit.LampEditViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object LightUpEditViewModelFactory : Function2<Scope, ParametersHolder, LampEditViewModel> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): LampEditViewModel {
        // The constructor takes these by position in exactly this order. Resolving any of the four
        // fails if the scope has no definition for it.
        return LampEditViewModel(
            scope.get<LoginRepository>(),
            scope.get<AssetDataSource>(),
            scope.get<BirthdayParser>(),
            scope.get<GodLampRepository>()
        )
    }
}
