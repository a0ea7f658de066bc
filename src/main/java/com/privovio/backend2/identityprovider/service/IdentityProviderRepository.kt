package com.privovio.backend2.identityprovider.service

import client.HttpClient
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.google.gson.Gson
import coroutines.CoroutineProvider
import dispatcher.Dispatcher
import kotlinx.coroutines.withContext

/**
 * 對應IdentityProvider，所有的API directly call 都是實作在這裡
 */
class IdentityProviderRepository(
    private val httpClient: HttpClient,
    private val identityService: IdentityProviderApi,
    private val gson: Gson
    ) : IdentityProviderWeb {

    /**
     * Returns the same HttpClient instance that was passed to the constructor.
     */
    override fun getConfig(): HttpClient = httpClient

    /**
     * The dispatcher provider is read once, when the repository is built, so every call below
     * switches to the IO dispatcher of that same instance.
     */
    private val dispatcher: CoroutineProvider = Dispatcher.instance

    /**
     * 檢查是否為最新版本
     */
    override suspend fun isTokenLatest(
        refreshToken: String
    ): Result<Boolean> {
        // Each call runs on the IO dispatcher, so the suspending caller's own dispatcher is never
        // blocked by the request.
        return withContext(dispatcher.ioDispatcher()) {
            // Any Throwable thrown by the call becomes Result.failure instead of propagating, so
            // callers must check the Result and nothing escapes as an exception.
            runCatching {
                identityService.isTokenLatest(refreshToken)
            }
        }
    }

    /**
     * 取得登入用的token
     */
    override suspend fun getToken(
        clientId: String,
        code: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher()) {
            runCatching {
                // The wire body is mapped to the plain response here. Every login method below
                // uses the same mapping inside the same IO-dispatcher and runCatching wrapper.
                identityService.getToken(clientId, code).toRealResponse()
            }
        }
    }

    /**
     * 取得匿名會員使用的token
     */
    override suspend fun loginByFirebaseAnonymousToken(
        clientId: String,
        firebaseToken: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher()) {
            runCatching {
                identityService.loginByFirebaseAnonymousToken(clientId, firebaseToken).toRealResponse()
            }
        }
    }

    /**
     * 取得第三方登入使用的token
     */
    override suspend fun loginByFacebook(
        clientId: String,
        facebookToken: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher()) {
            runCatching {
                identityService.loginByFacebook(clientId, facebookToken).toRealResponse()
            }
        }
    }

    /**
     * 利用第三方的token去換backend的token
     */
    override suspend fun loginWithSocialToken(
        clientId: String,
        socialToken: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher()) {
            runCatching {
                identityService.loginWithSocialToken(clientId, socialToken).toRealResponse()
            }
        }
    }

    override suspend fun loginByEmail(
        clientId: String,
        email: String,
        pinCode: String,
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher()) {
            runCatching {
                identityService.loginByEmail(clientId, email, pinCode).toRealResponse()
            }
        }
    }

    override suspend fun loginWithToken(
        clientId: String,
        pinCode: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher()) {
            runCatching {
                identityService.loginWithToken(clientId, pinCode).toRealResponse()
            }
        }
    }

    override suspend fun loginByCellphone(
        clientId: String,
        cellphone: String,
        pinCode: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher()) {
            runCatching {
                identityService.loginByCellphone(clientId, cellphone, pinCode).toRealResponse()
            }
        }
    }
}
