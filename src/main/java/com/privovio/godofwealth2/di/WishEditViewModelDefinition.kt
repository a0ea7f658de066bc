/*
 * Koin definition that builds a WishEditViewModel for a Wish passed as an injection parameter,
 * with the repository, wishRemote and storage dependencies resolved by type from the scope.
 */
package com.privovio.godofwealth2.di

import app.model.Wish
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WishEditViewModelDefinition : (Scope, ParametersHolder) -> WishEditViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): WishEditViewModel {
        // The Wish must be the first injection parameter; a missing or differently typed first
        // parameter makes creation fail.
        val (wish: Wish) = params
        return WishEditViewModel(
            repository = scope.get(),
            wishRemote = scope.get(),
            wish = wish,
            storage = scope.get()
        )
    }
}
