package com.privovio.loginlibrary.di

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.loginlibrary.module.provider.data.AuthorizationDataProvider
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * AuthorizationDataProvider needs only AuthorizationWeb. Nothing is read from the instance
 * context, so no parameters are required.
 */
internal object AuthorizationDataProviderDefinition : Function2<Scope, InstanceContext, AuthorizationDataProvider> {
    override fun invoke(scope: Scope, it: InstanceContext): AuthorizationDataProvider {
        return AuthorizationDataProvider(
            authorizationWeb = scope.a(null, AuthorizationWeb::class, null)
        )
    }
}
