/*
 * Creates an AlmanacSearchViewModel from a SearchGroupProvider and the AlmanacRepository found in
 * the Koin scope. The parameters holder goes unused.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.repository.AlmanacRepository
import com.privovio.godofwealth2.view.almanac.search.SearchGroupProvider
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

object AlmanacSearchViewModelFactory : Function2<Scope, ParametersHolder, AlmanacSearchViewModel> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): AlmanacSearchViewModel {
        // The SearchGroupProvider is built here on every call from the Android application, not
        // fetched from the scope. androidApplication() needs the Koin setup to have an Android
        // application registered.
        return AlmanacSearchViewModel(
            SearchGroupProvider(scope.androidApplication()),
            scope.get<AlmanacRepository>()
        )
    }
}
