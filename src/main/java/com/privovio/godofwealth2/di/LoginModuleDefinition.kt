/*
 * Gives Koin the lambda that builds IsLatestPolling from the Android context, the HttpClient, the
 * identity provider and an onUnauthorized handler. The handler puts the context, the no-op success
 * callback and the no-op error handler into a LoginServiceListener. It then copies the listener's
 * three parts into a LoginServiceCallback on a fresh RefreshTokenService and starts that service's
 * request.
 */
package com.privovio.godofwealth2.di

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.IsLatestPolling
import com.privovio.loginlibrary.module.LoginServiceCallback
import com.privovio.loginlibrary.module.LoginServiceListener
import com.privovio.loginlibrary.module.service.mobileservice.normal.RefreshTokenService
import network.HttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal object LoginModuleDefinition {

    /**
     * onUnauthorized is a lambda, so every invocation builds and starts a new
     * RefreshTokenService and returns it.
     */
    val instance: Definition<IsLatestPolling> = {
        IsLatestPolling(context = this.androidContext(),
            session = get<HttpClient>(),
            identityProvider = get<IdentityProviderWeb>(),
            onUnauthorized = {
                // Builds the refresh-token service and starts its request
                this.androidContext().let { context ->
                    LoginActionHandler.instance.let { handler ->
                        LoginServiceListener(
                            context,
                            EmptyUnitProvider.instance,
                            handler
                        )
                    }
                }.let { listener ->
                    RefreshTokenService().apply {
                        // The callback is set in the first apply, so it is already in place when
                        // startRequest runs in the second apply on the same instance.
                        callback = LoginServiceCallback(
                            listener.context,
                            listener.callback,
                            listener.errorCallback
                        )
                    }.apply {
                        // The listener is passed here as well as being copied into the callback,
                        // and Unit is the request argument.
                        this.startRequest(Unit, listener)
                    }
                }
            })
    }
}
