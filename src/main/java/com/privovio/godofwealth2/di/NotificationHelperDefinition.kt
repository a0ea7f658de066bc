/*
 * Builds a NotificationHelper from the application context and the Gson registered under
 * gsonQualifier.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationHelperDefinition: Function2<Scope, ParametersHolder, NotificationHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationHelper {
        // Koin throws here if it was started without androidContext.
        val context = scope.androidContext()
        val gson: Gson = scope.get(
            qualifier = gsonQualifier
        )
        return NotificationHelper(
            context = context,
            gson = gson
        )
    }
}
