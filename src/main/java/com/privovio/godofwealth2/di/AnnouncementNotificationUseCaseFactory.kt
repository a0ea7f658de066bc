/*
 * Builds an AnnouncementNotificationUseCase for Koin from a ForumBannerStore and a SeekPreferences
 * resolved in the calling scope. Both must be registered before this definition is first resolved.
 */
package com.privovio.godofwealth2.di

import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.usecase.AnnouncementNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remoteconfig.ForumBannerStore

object AnnouncementNotificationUseCaseFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        AnnouncementNotificationUseCase(
            donateMessageStore = p1.get<ForumBannerStore>(),
            preferences = p1.get<SeekPreferences>()
        )
}
