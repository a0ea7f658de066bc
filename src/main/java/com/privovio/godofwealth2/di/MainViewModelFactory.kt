package com.privovio.godofwealth2.di

import app.prefs.AnalyticsTracker
import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.usecase.ArticleDeleteUseCase
import com.privovio.godofwealth2.model.usecase.ForumNotificationUseCase
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.view.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remoteconfig.ForumBannerStore
import app.account.UserPreferences

/**
 * Resolves eight bindings when the view model is created. p1.get throws if any is missing, so a
 * new constructor dependency needs a matching Koin definition.
 */
object MainViewModelFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        MainViewModel(
            userPreferences = p1.get<UserPreferences>(),
            forumNotificationUseCase = p1.get<ForumNotificationUseCase>(),
            fortuneUseCase = p1.get<FortuneUseCase>(),
            articleDeleteUseCase = p1.get<ArticleDeleteUseCase>(),
            seekPreferences = p1.get<SeekPreferences>(),
            analyticsTracker = p1.get<AnalyticsTracker>(),
            forumBannerStore = p1.get<ForumBannerStore>(),
            taskBoardUseCase = p1.get<TaskBoardUseCase>()
        )
}
