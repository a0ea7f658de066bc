/*
 * Koin factory that creates a BlessingResultViewModel from a single dependency resolved from the
 * scope.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BlessingResultViewModelFactory : (Scope, ParametersHolder) -> BlessingResultViewModel {
	override fun invoke(p1: Scope, p2: ParametersHolder): BlessingResultViewModel {
		// The argument type comes from the constructor, so the scope needs a definition for
		// exactly that type.
		return BlessingResultViewModel(p1.get())
	}
}
