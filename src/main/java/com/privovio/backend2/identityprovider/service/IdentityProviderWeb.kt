package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import network.HttpClient

/**
 * Login methods return Result rather than throwing, so a failed request is reported as a failure
 * value.
 */
interface IdentityProviderWeb {

    fun getConfig(): HttpClient

    /**
     * Logs in with [socialToken].
     *
     * @param url request url
     * @param socialToken social token
     */
    suspend fun loginWithSocialToken(
        url: String,
        socialToken: String
    ): Result<GetTokenResponseBody>

    /**
     * Gets identity token with [account] and [hashedPassword].
     *
     * @param url request url
     * @param account login account
     * @param hashedPassword hashed password of login account
     */
    suspend fun loginByEmail(
        url: String,
        account: String,
        hashedPassword: String
    ): Result<GetTokenResponseBody>

    /**
     * Gets identity token with [cellphone] and [hashedPassword].
     *
     * @param url request url
     * @param cellphone login account
     * @param hashedPassword hashed password of login account
     */
    suspend fun loginByCellphone(
        url: String,
        cellphone: String,
        hashedPassword: String
    ): Result<GetTokenResponseBody>

    /**
     * Gets identity token with [facebookToken].
     *
     * @param url request url
     * @param facebookToken Facebook login token
     */
    suspend fun loginByFacebook(
        url: String,
        facebookToken: String
    ): Result<GetTokenResponseBody>

    /**
     * Gets identity token with [firebaseToken].
     *
     * @param url request url
     * @param firebaseToken firebase token
     */
    suspend fun loginByFirebaseAnonymousToken(
        url: String,
        firebaseToken: String
    ): Result<GetTokenResponseBody>

    /**
     * Logs in with [socialToken].
     *
     * @param url request url
     * @param socialToken social token
     */
    suspend fun loginWithToken(
        url: String,
        socialToken: String
    ): Result<GetTokenResponseBody>

    /**
     * Checks whether the access token is the latest one.
     *
     * @param url request url
     */
    suspend fun isTokenLatest(
        url: String = getConfig().getApiHost() + "identity/session/isLatest"
    ): Result<Boolean>

    /**
     * Gets identity token with [accessToken].
     */
    suspend fun getToken(
        accessToken: String,
        url: String = getConfig().getApiHost() + "identity/token"
    ): Result<GetTokenResponseBody>
}
