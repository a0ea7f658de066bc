/*
 * Builds a LotteryViewModel around the LuckyNumberUseCase from Koin. The modification and
 * number-selection factories resolve the same use case type.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import com.privovio.godofwealth2.view.worship.lottery.LotteryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LotteryViewModelFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        LotteryViewModel(
            useCase = p1.get<LuckyNumberUseCase>()
        )
}
