/*
 * Builds a DivinationViewModel for Koin, passing the container's SettingsHolder as its only
 * constructor argument, by position.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.usecase.SettingsHolder
import divination.DivinationViewModel
import org.koin.core.definition.Definition

internal object DivinationViewModelDefinition {

    val instance: Definition<DivinationViewModel> = {
        DivinationViewModel(
            get<SettingsHolder>()
        )
    }
}
