package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import eo.a_2
import org.koin.core.scope.Scope

object WishViewModelFactory : (Scope, a_2) -> WishViewModel {
	override fun invoke(p1: Scope, p2: a_2): WishViewModel {
		// Each of the four parameters is resolved by its declared type.
		return WishViewModel(
			p1.get(),
			p1.get(),
			p1.get(),
			p1.get()
		)
	}
}
