package com.privovio.loginlibrary.di

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.provider.data.LoginDataProvider
import parameter.InstanceContext
import org.koin.core.scope.Scope
import network.HttpClient

/**
 * Builds a LoginDataProvider from HttpClient and IdentityProviderWeb.
 * IdentityDataProviderDefinition gives AutoLoginDataProvider the same two dependencies.
 */
internal object IdentityProviderDataProviderDefinition : Function2<Scope, InstanceContext, LoginDataProvider> {
    override fun invoke(scope: Scope, it: InstanceContext): LoginDataProvider {
        return LoginDataProvider(
            ktorClient = scope.a(null, HttpClient::class, null),
            identityProviderWeb = scope.a(null, IdentityProviderWeb::class, null)
        )
    }
}
