/*
 * Builds a ModificationViewModel and hands the LuckyNumberUseCase from Koin to its repository
 * parameter. The lottery and number-selection view models take the same use case type.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ModificationViewModelFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        ModificationViewModel(
            repository = p1.get<LuckyNumberUseCase>()
        )
}
