/*
 * Builds a SingleArticleViewModel from UserPreferences, a ForumBannerStore and a ForumUseCase. The
 * wiring is the same as ForumViewModelFactory's.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.remoteconfig.ForumBannerStore
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleArticleViewModelFactory : (Scope, ParametersHolder) -> SingleArticleViewModel {
	override fun invoke(p1: Scope, p2: ParametersHolder): SingleArticleViewModel {
		// The order of these lookups only affects which instances are created first, not which
		// argument they become.
		val userPreferences = p1.get<UserPreferences>()
		val forumBannerStore = p1.get<ForumBannerStore>()
		val articleDeleteUseCase = p1.get<ForumUseCase>()
		// Arguments follow the constructor order: use case, banner store, then preferences.
		val singleArticleViewModel = SingleArticleViewModel(
			articleDeleteUseCase,
			forumBannerStore,
			userPreferences
		)
		return singleArticleViewModel
	}
}
