/*
 * Wraps the AuthorizationWebApi resolved from the scope in a new AuthDataProvider.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.authorization.service.AuthorizationWebApi
import com.privovio.loginlibrary.module.provider.data.AuthDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationDataProviderDefinition : Function2<Scope, ParametersHolder, AuthDataProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): AuthDataProvider {
        // Nothing is read from the caller's parameters, so the result depends only on the scope's
        // bindings.
        return AuthDataProvider(
            authService = scope.get<AuthorizationWebApi>()
        )
    }
}
