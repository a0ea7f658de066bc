/*
 * Builds the WishUseCase for Koin from the Android application, both preference stores, the
 * wish-count store and both wish-related notification settings.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.wish.VotiveNotificationSetting
import com.privovio.godofwealth2.model.notification.wish.WishNotificationSetting
import com.privovio.godofwealth2.model.repository.WishCountStore
import com.privovio.godofwealth2.model.usecase.WishUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition
import app.prefs.FlowerPreferences
import app.prefs.SeekPreferences

internal object NotificationSettingUseCaseDefinition {

    /**
     * VotiveNotificationSetting and WishNotificationSetting come from their own definitions in
     * this package, so both must be registered in a loaded module before this lambda runs.
     */
    val instance: Definition<WishUseCase> = {
        WishUseCase(
            application = androidApplication(),
            appPreferences = get<SeekPreferences>(),
            flowerPreferences = get<FlowerPreferences>(),
            dataRepository = get<WishCountStore>(),
            votiveNotificationSetting = get<VotiveNotificationSetting>(),
            wishNotificationSetting = get<WishNotificationSetting>()
        )
    }
}
