/*
 * Builds a BlessingWishViewModel from five dependencies resolved from the Koin scope by type.
 * Lookups run in the order written, and any missing definition makes Koin throw before the
 * ViewModel is constructed.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.prefs.FlowerPreferences
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.model.usecase.WishUseCase
import com.privovio.godofwealth2.view.blessingceremony.wish.BlessingWishViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WishViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        val loginRepository = scope.get<LoginRepository>()
        val wishUseCase = scope.get<WishUseCase>()
        val flowerPreferences = scope.get<FlowerPreferences>()
        val articleDeleteUseCase = scope.get<ForumUseCase>()
        val userPreferences = scope.get<UserPreferences>()
        // Named arguments bind by name: LoginRepository fills wishRepository, WishUseCase fills
        // blessingUseCase, FlowerPreferences fills dataRepository, ForumUseCase fills
        // wishDataUseCase, and UserPreferences fills preferences. Keep these pairings when
        // renaming.
        return BlessingWishViewModel(
            wishRepository = loginRepository,
            blessingUseCase = wishUseCase,
            dataRepository = flowerPreferences,
            wishDataUseCase = articleDeleteUseCase,
            preferences = userPreferences
        )
    }
}
