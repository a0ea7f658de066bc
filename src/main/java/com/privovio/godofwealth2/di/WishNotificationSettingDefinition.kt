/*
 * Gives Koin the lambda that builds a WishNotificationSetting from the gsonQualifier-bound Gson
 * and the container's SeekPreferences, the same inputs that LightUpNotificationSetting takes.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.wish.WishNotificationSetting
import com.google.gson.Gson
import org.koin.core.definition.Definition
import app.prefs.SeekPreferences

internal object WishNotificationSettingDefinition {

    val instance: Definition<WishNotificationSetting> = {
        WishNotificationSetting(
            gson = get<Gson>(qualifier = gsonQualifier),
            localSP = get<SeekPreferences>()
        )
    }
}
