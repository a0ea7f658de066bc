package com.privovio.loginlibrary.di

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.provider.data.AutoLoginDataProvider
import parameter.InstanceContext
import org.koin.core.scope.Scope
import network.HttpClient

/**
 * Builds an AutoLoginDataProvider from HttpClient and IdentityProviderWeb, the same two
 * dependencies LoginDataProvider receives.
 */
internal object IdentityDataProviderDefinition : Function2<Scope, InstanceContext, AutoLoginDataProvider> {
    override fun invoke(scope: Scope, it: InstanceContext): AutoLoginDataProvider {
        return AutoLoginDataProvider(
            ktorClient = scope.a(null, HttpClient::class, null),
            identityProviderWeb = scope.a(null, IdentityProviderWeb::class, null)
        )
    }
}
