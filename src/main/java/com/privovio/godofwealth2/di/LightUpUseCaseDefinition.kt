/*
 * Builds a LightUpUseCase for Koin from the Android application and the LightUpNotificationSetting
 * built by LightUpNotificationSettingDefinition.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.lightup.LightUpNotificationSetting
import com.privovio.godofwealth2.model.usecase.LightUpUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal object LightUpUseCaseDefinition {

    /**
     * androidApplication() throws unless Koin was started with an Android context.
     */
    val instance: Definition<LightUpUseCase> = {
        LightUpUseCase(
            application = androidApplication(),
            lightUpSetting = get<LightUpNotificationSetting>()
        )
    }
}
