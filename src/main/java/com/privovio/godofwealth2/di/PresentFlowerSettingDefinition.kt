/*
 * Gives Koin the lambda that builds a PresentFlowerSetting from the gsonQualifier-bound Gson and
 * the container's SeekPreferences.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.flower.PresentFlowerSetting
import com.google.gson.Gson
import org.koin.core.definition.Definition
import app.prefs.SeekPreferences

internal object PresentFlowerSettingDefinition {

    /**
     * A Gson bound without gsonQualifier would not match here.
     */
    val instance: Definition<PresentFlowerSetting> = {
        PresentFlowerSetting(
            gson = get<Gson>(qualifier = gsonQualifier),
            localSP = get<SeekPreferences>()
        )
    }
}
