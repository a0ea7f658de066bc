/*
 * Builds a PreferencesWrapper over a private SharedPreferences file named "jwt_user_sp".
 */
package com.privovio.godofwealth2.di

import android.content.Context
import app.account.PreferencesWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object JwtUserPreferencesFactory : (Scope, ParametersHolder) -> PreferencesWrapper {
	override fun invoke(p1: Scope, p2: ParametersHolder): PreferencesWrapper {
		// Android returns the same SharedPreferences instance for this name within a process, so
		// all wrappers share the stored values.
		val sp =
			p1.androidContext().getSharedPreferences(
				"jwt_user_sp",
				Context.MODE_PRIVATE
			)
		val pw = PreferencesWrapper(sp)
		return pw
	}
}
