/*
 * Wraps the app's private SharedPreferences file in SeekPreferences for Koin, using the context
 * given to Koin's Android setup.
 */
package com.privovio.godofwealth2.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.SeekPreferences

internal val SharedPreferencesProvider: (Scope, ParametersHolder) -> SeekPreferences = { scope, _ ->
    val context: Context = scope.androidContext()
    val sharedPreferences = context.getSharedPreferences(
        "local_sp",
        Context.MODE_PRIVATE
    )
    SeekPreferences(sharedPreferences)
}
