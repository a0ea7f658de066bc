/*
 * Koin definition that builds a FlowerPreferences over the app-private SharedPreferences file
 * "blessing_ceremony_sp", obtained through the Android context held by the resolving scope.
 */
package com.privovio.godofwealth2.di

import android.content.Context
import app.prefs.FlowerPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BlessingCeremonyPrefsDefinition : (Scope, ParametersHolder) -> FlowerPreferences {
    override fun invoke(scope: Scope, params: ParametersHolder): FlowerPreferences {
        // androidContext() only works when an Android context was registered when Koin was
        // started; otherwise this call throws.
        val lightUpPreferences = scope.androidContext().getSharedPreferences(
            "blessing_ceremony_sp",
            Context.MODE_PRIVATE
        )
        return FlowerPreferences(prefs = lightUpPreferences)
    }

}
