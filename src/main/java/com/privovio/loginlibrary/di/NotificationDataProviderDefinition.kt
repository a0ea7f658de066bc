/*
 * Builds an AddMemberTokenDataProvider from three scope bindings: the login preference store, a
 * TokenGetter and the notification web service.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.loginlibrary.module.async.TokenGetter
import com.privovio.loginlibrary.module.provider.data.AddMemberTokenDataProvider
import com.privovio.loginlibrary.util.LoginPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationDataProviderDefinition : Function2<Scope, ParametersHolder, AddMemberTokenDataProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): AddMemberTokenDataProvider {
        // All three dependencies are resolved per call, and creation fails if any of
        // LoginPreferences, TokenGetter or NotificationWeb is unbound.
        return AddMemberTokenDataProvider(
            preferenceStore = scope.get<LoginPreferences>(),
            tokenProvider = scope.get<TokenGetter>(),
            notificationService = scope.get<NotificationWeb>()
        )
    }
}
