/*
 * Builds a PreferencesHolder around the single dependency the scope resolves for its constructor
 * parameter.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.PreferencesHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseDefinition: Function2<Scope, ParametersHolder, PreferencesHolder> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferencesHolder = PreferencesHolder(scope.get())
}
