/*
 * Builds an IncenseStickSetting from the qualified Date-aware Gson and the local preferences
 * store.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.incensestick.IncenseStickSetting
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IncenseStickSettingDefinition: Function2<Scope, ParametersHolder, IncenseStickSetting> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IncenseStickSetting {
        val gson: Gson = scope.get(
            qualifier = gsonQualifier
        )
        return IncenseStickSetting(
            gson = gson,
            localSP = scope.get()
        )
    }
}
