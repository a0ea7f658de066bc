/*
 * Builds a LoginDataProvider from the same two bindings as the auto-login provider: HttpClient and
 * IdentityProviderWeb.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.provider.data.LoginDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.HttpClient

internal object IdentityProviderDataProviderDefinition : Function2<Scope, ParametersHolder, LoginDataProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): LoginDataProvider {
        // The HttpClient is passed as tokenStorage, so this provider and AutoLoginDataProvider
        // hold the client the scope returns.
        return LoginDataProvider(
            tokenStorage = scope.get<HttpClient>(),
            identityService = scope.get<IdentityProviderWeb>()
        )
    }
}
