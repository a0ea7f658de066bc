package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.WorshipViewModel
import eo.a_2
import org.koin.core.scope.Scope

object WorshipViewModelFactory : (Scope, a_2) -> WorshipViewModel {
    override fun invoke(p1: Scope, p2: a_2): WorshipViewModel {
        // Each of the eight get() calls resolves by its parameter's type, so any new parameter
        // needs a matching binding.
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
