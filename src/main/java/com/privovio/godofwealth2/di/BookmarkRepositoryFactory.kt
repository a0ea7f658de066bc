/*
 * Koin factory that builds a SessionCookieInterceptor around one dependency taken from the scope.
 */
package com.privovio.godofwealth2.di

import auth.SessionCookieInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarkRepositoryFactory : (Scope, ParametersHolder) -> SessionCookieInterceptor {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionCookieInterceptor {
        // The constructor parameter fixes which type get() resolves, and the parameters holder is
        // left unused.
        val cookieInterceptor = SessionCookieInterceptor(p1.get())

        return cookieInterceptor
    }
}
