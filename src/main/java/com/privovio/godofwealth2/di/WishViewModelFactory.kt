/*
 * Koin factory that constructs a WishViewModel from four dependencies resolved from the scope.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WishViewModelFactory : (Scope, ParametersHolder) -> WishViewModel {
	override fun invoke(p1: Scope, p2: ParametersHolder): WishViewModel {
		// Each get() is typed by its constructor parameter position, and the parameters holder is
		// ignored.
		return WishViewModel(
			p1.get(),
			p1.get(),
			p1.get(),
			p1.get()
		)
	}
}
