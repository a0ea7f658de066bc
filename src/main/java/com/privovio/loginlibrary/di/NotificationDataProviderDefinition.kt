package com.privovio.loginlibrary.di

import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.loginlibrary.module.async.TokenGetter
import com.privovio.loginlibrary.module.provider.data.NotificationDataProvider
import com.privovio.loginlibrary.util.LoginPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * NotificationDataProvider takes three dependencies: LoginPreferences, TokenGetter and
 * NotificationWeb. None of them comes from the instance context, so callers pass no parameters.
 */
internal object NotificationDataProviderDefinition : Function2<Scope, ParametersHolder, NotificationDataProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): NotificationDataProvider {
        return NotificationDataProvider(
            loginPreferences = scope.get<LoginPreferences>(),
            tokenGetter = scope.get<TokenGetter>(),
            notificationWeb = scope.get<NotificationWeb>()
        )
    }
}
