/*
 * Builds an AnalyticsTracker on top of a private SharedPreferences file named
 * "blessing_ceremony_sp".
 */
package com.privovio.godofwealth2.di

import android.content.Context
import app.prefs.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object BlessingCeremonyPreferencesFactory : (Scope, ParametersHolder) -> AnalyticsTracker {
	override fun invoke(p1: Scope, p2: ParametersHolder): AnalyticsTracker {
		// Android hands back one shared instance per file name within a process, so every tracker
		// built here reads and writes the same stored data.
		val sp =
			p1.androidContext().getSharedPreferences("blessing_ceremony_sp", Context.MODE_PRIVATE)
		val pw = AnalyticsTracker(sp)
		return pw
	}
}
