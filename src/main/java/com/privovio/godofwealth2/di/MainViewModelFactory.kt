/*
 * Builds the MainViewModel from eight collaborators resolved in the Koin scope: user and seek
 * preferences, the analytics tracker, the forum banner store and four use cases. Each one must be
 * registered, or the first lookup that misses throws and the view model is not created. Arguments
 * are passed by name, so their order here can change freely.
 */
package com.privovio.godofwealth2.di

import app.prefs.AnalyticsTracker
import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.model.usecase.ForumNotificationUseCase
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.view.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remoteconfig.ForumBannerStore
import app.account.UserPreferences

object MainViewModelFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        MainViewModel(
            userState = p1.get<UserPreferences>(),
            forumUseCase = p1.get<ForumNotificationUseCase>(),
            preferenceUseCase = p1.get<FortuneUseCase>(),
            forumTimeUseCase = p1.get<ForumUseCase>(),
            localPreference = p1.get<SeekPreferences>(),
            appPreference = p1.get<AnalyticsTracker>(),
            forumBannerStore = p1.get<ForumBannerStore>(),
            appOpenUseCase = p1.get<TaskBoardUseCase>()
        )
}
