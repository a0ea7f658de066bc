package com.privovio.loginlibrary.di

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.loginlibrary.module.provider.data.AuthorizationDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AuthorizationDataProvider needs only AuthorizationWeb. Nothing is read from the instance
 * context, so no parameters are required.
 */
internal object AuthorizationDataProviderDefinition : Function2<Scope, ParametersHolder, AuthorizationDataProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): AuthorizationDataProvider {
        return AuthorizationDataProvider(
            authorizationWeb = scope.get<AuthorizationWeb>()
        )
    }
}
