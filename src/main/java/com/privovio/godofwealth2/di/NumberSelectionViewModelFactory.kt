/*
 * Builds a NumberSelectionViewModel around the LuckyNumberUseCase resolved from the Koin scope.
 * This matches how LotteryViewModelFactory and ModificationViewModelFactory wire their view
 * models.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NumberSelectionViewModelFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        NumberSelectionViewModel(
            useCase = p1.get<LuckyNumberUseCase>()
        )
}
