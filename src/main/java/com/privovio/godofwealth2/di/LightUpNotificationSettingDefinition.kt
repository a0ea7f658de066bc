/*
 * Gives Koin the lambda that builds a LightUpNotificationSetting from the Gson bound under
 * gsonQualifier and the container's SeekPreferences.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.lightup.LightUpNotificationSetting
import com.google.gson.Gson
import org.koin.core.definition.Definition
import app.prefs.SeekPreferences

internal object LightUpNotificationSettingDefinition {

    /**
     * Only a Gson registered with gsonQualifier matches; an unqualified Gson binding is not used.
     */
    val instance: Definition<LightUpNotificationSetting> = {
        LightUpNotificationSetting(
            gson = get<Gson>(qualifier = gsonQualifier),
            localSP = get<SeekPreferences>()
        )
    }
}
