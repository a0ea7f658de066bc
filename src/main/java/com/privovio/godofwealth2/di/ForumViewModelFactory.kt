/*
 * Builds a ForumViewModel from the current UserPreferences, a ForumUseCase and a ForumBannerStore
 * resolved from the scope.
 */
package com.privovio.godofwealth2.di

import app.remoteconfig.ForumBannerStore
import app.account.UserPreferences
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.view.forum.ForumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ForumViewModelFactory : (Scope, ParametersHolder) -> ForumViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): ForumViewModel {
        // Resolution order differs from argument order; only the constructor order below matters
        // for correctness.
        val userPreferences = p1.get<UserPreferences>()
        // ForumUseCase is imported in FortuneModule but gets no direct registration there, so its
        // definition must come from another loaded module.
        val articleDeleteUseCase = p1.get<ForumUseCase>()
        val forumBannerStore = p1.get<ForumBannerStore>()
        // Arguments follow the constructor order: use case, banner store, then preferences.
        val forumViewModel = ForumViewModel(
            articleDeleteUseCase,
            forumBannerStore,
            userPreferences
        )
        return forumViewModel
    }
}
