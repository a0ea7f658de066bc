/*
 * Koin factory that builds a UserIdCookieInterceptor around one dependency resolved from the
 * scope.
 */
package com.privovio.godofwealth2.di

import auth.UserIdCookieInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleRepositoryAltFactory : (Scope, ParametersHolder) -> UserIdCookieInterceptor {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserIdCookieInterceptor {
        // The dependency's type is inferred from the constructor, so the scope must hold a
        // definition for it.
        return UserIdCookieInterceptor(p1.get())
    }
}
