/*
 * Builds a SeekSignExplainViewModel. Its use case and preferences are resolved by the parameter
 * types, and the call parameters are ignored.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SeekSignExplainViewModelDefinition: Function2<Scope, ParametersHolder, SeekSignExplainViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SeekSignExplainViewModel = SeekSignExplainViewModel(
        useCase = scope.get(),
        preferences = scope.get()
    )
}
