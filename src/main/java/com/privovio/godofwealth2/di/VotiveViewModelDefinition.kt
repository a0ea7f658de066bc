/*
 * Koin definition that builds a WishViewModel for one Wish passed as an injection parameter, with
 * the interactor and navigator resolved by type from the scope.
 */
package com.privovio.godofwealth2.di

import app.model.Wish
import com.privovio.godofwealth2.view.worship.wish.votive.WishViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VotiveViewModelDefinition : (Scope, ParametersHolder) -> WishViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): WishViewModel {
        // Destructuring takes the first parameter as a Wish, so the caller must pass the Wish
        // first or creation fails.
        val (wish: Wish) = params
        return WishViewModel(
            interactor = scope.get(),
            navigator = scope.get(),
            wish = wish
        )
    }
}
