/*
 * Koin factory that constructs a WorshipViewModel from eight dependencies resolved from the scope.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.WorshipViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WorshipViewModelFactory : (Scope, ParametersHolder) -> WorshipViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): WorshipViewModel {
        // Each get() infers its type from the matching constructor slot; two slots of the same
        // type get separate instances under a factory definition.
        val worshipViewModel = WorshipViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
        return worshipViewModel
    }
}
