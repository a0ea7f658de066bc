/*
 * Koin factory that builds a SessionStore from the ApiCache and CookieStore held by the scope.
 */
package com.privovio.godofwealth2.di

import app.cache.ApiCache
import app.storage.CookieStore
import auth.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleRepositoryFactory : (Scope, ParametersHolder) -> SessionStore {
	override fun invoke(p1: Scope, p2: ParametersHolder): SessionStore {
		// Both types are requested explicitly, so resolution fails unless ApiCache and CookieStore
		// are defined in the loaded modules.
		val sessionStore = SessionStore(p1.get<ApiCache>(), p1.get<CookieStore>())
		return sessionStore
	}
}
