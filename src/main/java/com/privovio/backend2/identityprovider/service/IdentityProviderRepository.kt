/*
 * Exchanges credentials with an identity provider for tokens and checks whether the current token
 * is the latest one. Each public suspend method except getConfig switches to the IO dispatcher and
 * wraps its call in runCatching, so failures come back as a Result rather than as a throw. The
 * token logins all go through the private getToken helper, which adds the client id from
 * httpClient.serverConfig and an empty xApiLog. Every response is parsed with the shared Gson and
 * then reduced to its plain body by toRealResponse.
 */
package com.privovio.backend2.identityprovider.service

import auth.createAuthorizationBearer
import network.HttpClient
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.google.gson.Gson
import coroutines.CoroutineProvider
import provider.CoroutineProviderImpl
import kotlinx.coroutines.withContext
import response.ResponseParser
import retrofit2.Response

/**
 * 對應IdentityProvider，所有的API directly call 都是實作在這裡
 */
internal class IdentityProviderRepository(
    private val httpClient: HttpClient,
    private val identityProviderApi: IdentityProviderApi,
    private val gson: Gson
    ) : IdentityProviderWeb {

    /**
     * Returns the same HttpClient whose access token and serverConfig client id feed the requests
     * below.
     */
    override fun getConfig(): HttpClient = httpClient

    /**
     * Fixed to CoroutineProviderImpl rather than passed in; its ioDispatcher hosts every network
     * call in this class.
     */
    private val dispatcher: CoroutineProvider = CoroutineProviderImpl

    /**
     * 檢查是否為最新版本
     */
    override suspend fun isTokenLatest(
        url: String
    ): Result<Boolean> {
        return withContext(dispatcher.ioDispatcher) {
            // Any exception from the request or from parsing becomes a Result failure instead of
            // propagating.
            runCatching {
                // The bearer header is built at call time from the client's current access token,
                // not from any argument.
                identityProviderApi.isLatest(url, createAuthorizationBearer(httpClient.getAccessToken())).toRealResponse()
            }
        }
    }

    /**
     * 取得登入用的token
     */
    override suspend fun getToken(
        accessToken: String,
        url: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher) {
            runCatching {
                // Refresh grant: the incoming accessToken argument is sent as the refreshToken
                // field, and every other optional field stays null.
                getToken(url, "refresh_token", refreshToken = accessToken).toRealResponse()
            }
        }
    }

    /**
     * 取得匿名會員使用的token
     */
    override suspend fun loginByFirebaseAnonymousToken(
        url: String,
        firebaseToken: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher) {
            runCatching {
                // Uses the firebase_anonymous grant with provider "firebase"; account, password
                // and loginMethod stay null.
                getToken(url, "firebase_anonymous", providerToken = firebaseToken, provider = "firebase").toRealResponse()
            }
        }
    }

    /**
     * 取得第三方登入使用的token
     */
    override suspend fun loginByFacebook(
        url: String,
        facebookToken: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher) {
            runCatching {
                // Uses the social grant with provider "facebook". loginWithSocialToken and
                // loginWithToken differ only in the provider they pass.
                getToken(url, "social", providerToken = facebookToken, provider = "facebook").toRealResponse()
            }
        }
    }

    /**
     * 利用第三方的token去換backend的token
     */
    override suspend fun loginWithSocialToken(
        url: String,
        socialToken: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher) {
            runCatching {
                // Same social grant as loginByFacebook, but provider is left null, so no provider
                // value is supplied.
                getToken(url, "social", providerToken = socialToken).toRealResponse()
            }
        }
    }

    override suspend fun loginByEmail(
        url: String,
        account: String,
        hashedPassword: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher) {
            runCatching {
                // Password grant: the email is sent as account, and loginMethod "email" tells it
                // apart from loginByCellphone.
                getToken(url, "password", account = account, hashedPassword = hashedPassword, loginMethod = "email").toRealResponse()
            }
        }
    }

    override suspend fun loginWithToken(
        url: String,
        socialToken: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher) {
            runCatching {
                // Uses the social grant with provider fixed to "google".
                getToken(url, "social", providerToken = socialToken, provider = "google").toRealResponse()
            }
        }
    }

    override suspend fun loginByCellphone(
        url: String,
        cellphone: String,
        hashedPassword: String
    ): Result<GetTokenResponseBody> {
        return withContext(dispatcher.ioDispatcher) {
            runCatching {
                // Same password grant as loginByEmail: the cellphone number goes in account and
                // loginMethod is "cellphone".
                getToken(url, "password", account = cellphone, hashedPassword = hashedPassword, loginMethod = "cellphone").toRealResponse()
            }
        }
    }

    /** One token grant: the app's client id, the trace header and the grant's own fields. */
    private suspend fun getToken(
        url: String,
        grantType: String,
        account: String? = null,
        hashedPassword: String? = null,
        providerToken: String? = null,
        provider: String? = null,
        loginMethod: String? = null,
        refreshToken: String? = null
    ) = identityProviderApi.getToken(
        url = url,
        xApiLog = "",
        grantType = grantType,
        clientId = httpClient.serverConfig.clientId,
        account = account,
        hashedPassword = hashedPassword,
        providerToken = providerToken,
        provider = provider,
        loginMethod = loginMethod,
        refreshToken = refreshToken
    )

    /** An error response throws ServerException; a success maps the body to its plain form. */
    private fun <T> Response<out IWithError<T>>.toRealResponse(): T =
        @Suppress("UNCHECKED_CAST") (ResponseParser.parse(this, gson) as IWithError<T>).toRealResponse()
}
