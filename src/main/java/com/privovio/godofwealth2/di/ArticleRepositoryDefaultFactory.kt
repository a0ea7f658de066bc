/*
 * Koin factory that builds an AuthHeaderInterceptor around one dependency resolved from the scope.
 */
package com.privovio.godofwealth2.di

import auth.AuthHeaderInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleRepositoryDefaultFactory : (Scope, ParametersHolder) -> AuthHeaderInterceptor {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthHeaderInterceptor {
        // The dependency's type is inferred from the constructor parameter, and the parameters
        // holder is ignored.
        return AuthHeaderInterceptor(p1.get())
    }
}
