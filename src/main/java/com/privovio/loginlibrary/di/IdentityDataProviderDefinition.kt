/*
 * Builds an AutoLoginDataProvider from the HttpClient and the IdentityProviderWeb service in the
 * scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.provider.data.AutoLoginDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.HttpClient

internal object IdentityDataProviderDefinition : Function2<Scope, ParametersHolder, AutoLoginDataProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): AutoLoginDataProvider {
        // The HttpClient binding is handed over as the token store, so token reads and writes go
        // through whatever client the scope provides.
        return AutoLoginDataProvider(
            tokenStore = scope.get<HttpClient>(),
            identityService = scope.get<IdentityProviderWeb>()
        )
    }
}
