package com.privovio.godofwealth2.di

import android.content.Context
import app.account.PreferencesWrapper
import eo.a_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object JwtUserPreferencesFactory : (Scope, a_2) -> PreferencesWrapper {
	override fun invoke(p1: Scope, p2: a_2): PreferencesWrapper {
		// Renaming "jwt_user_sp" points at a new, empty file, so stored values would no longer be
		// read.
		val sp =
			p1.androidContext().getSharedPreferences(
				"jwt_user_sp",
				Context.MODE_PRIVATE
			)
		val pw = PreferencesWrapper(sp)
		return pw
	}
}
