/*
 * Builds a VotiveNotificationSetting for Koin from the gsonQualifier-bound Gson and both
 * preference stores.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.wish.VotiveNotificationSetting
import com.google.gson.Gson
import org.koin.core.definition.Definition
import app.prefs.FlowerPreferences
import app.prefs.SeekPreferences

internal object VotiveNotificationSettingDefinition {

    /**
     * FlowerPreferences goes to permanentSP here, while the other notification settings get only
     * SeekPreferences.
     */
    val instance: Definition<VotiveNotificationSetting> = {
        VotiveNotificationSetting(
            gson = get<Gson>(qualifier = gsonQualifier),
            permanentSP = get<FlowerPreferences>(),
            seekPreferences = get<SeekPreferences>()
        )
    }
}
