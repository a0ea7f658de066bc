/*
 * Implements the authorization client on top of the Retrofit interface. Each lookup switches to
 * the IO dispatcher and reads the access token at call time to build the bearer header. It then
 * hands the Response and Gson to ResponseParser.
 */
package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.hasauth.Auth
import com.google.gson.Gson
import coroutines.CoroutineProvider
import auth.createAuthorizationBearer
import kotlinx.coroutines.withContext
import network.HttpClient
import provider.CoroutineProviderImpl
import response.ResponseParser

class AuthorizationWebImpl(
    private val settings: HttpClient,
    private val gson: Gson,
    private val api: AuthorizationRetrofitApi
) : AuthorizationWebApi {

    private val dispatcherProvider: CoroutineProvider = CoroutineProviderImpl

    override fun getConfig(): HttpClient {
        return settings
    }

    override suspend fun hasAuth(url: String) = withContext(dispatcherProvider.ioDispatcher) {
        // runCatching turns network errors, parse errors and a failed cast to Auth into a failed
        // Result instead of throwing.
        runCatching {
            ResponseParser.parse(
                api.hasAuth(
                    authorization = createAuthorizationBearer(settings.getAccessToken()),
                    url = url
                ),
                gson
            ) as Auth
        }
    }

    /**
     * Same flow as hasAuth, with the parsed body cast to ExpiredTime.
     */
    override suspend fun getExpiredTime(url: String) = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            ResponseParser.parse(
                api.getExpiredTime(
                    authorization = createAuthorizationBearer(settings.getAccessToken()),
                    url = url
                ),
                gson
            ) as ExpiredTime
        }
    }

}
