package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultViewModel
import eo.a_2
import org.koin.core.scope.Scope

object BlessingResultViewModelFactory : (Scope, a_2) -> BlessingResultViewModel {
	override fun invoke(p1: Scope, p2: a_2): BlessingResultViewModel {
		// The single argument is resolved by the constructor parameter's type.
		return BlessingResultViewModel(p1.get())
	}
}
