package com.privovio.loginlibrary.di

import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.loginlibrary.module.async.TokenGetter
import com.privovio.loginlibrary.module.provider.data.NotificationDataProvider
import com.privovio.loginlibrary.util.LoginPreferences
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * NotificationDataProvider takes three dependencies: LoginPreferences, TokenGetter and
 * NotificationWeb. None of them comes from the instance context, so callers pass no parameters.
 */
internal object NotificationDataProviderDefinition : Function2<Scope, InstanceContext, NotificationDataProvider> {
    override fun invoke(scope: Scope, it: InstanceContext): NotificationDataProvider {
        return NotificationDataProvider(
            loginPreferences = scope.a(null, LoginPreferences::class, null),
            tokenGetter = scope.a(null, TokenGetter::class, null),
            notificationWeb = scope.a(null, NotificationWeb::class, null)
        )
    }
}
