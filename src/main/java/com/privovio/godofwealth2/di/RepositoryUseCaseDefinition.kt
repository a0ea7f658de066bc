/*
 * Builds a LuckyNumberUseCase. Its preferences and repository are each resolved by their declared
 * type and passed as named arguments.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryUseCaseDefinition: Function2<Scope, ParametersHolder, LuckyNumberUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LuckyNumberUseCase =
        LuckyNumberUseCase(
            preferences = scope.get(),
            repository = scope.get()
        )
}
