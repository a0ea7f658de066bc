/*
 * Carries out each login flow (Facebook, email, cellphone, Google token, anonymous) by calling the
 * identity service's token endpoint and turning the reply into LoginData. Every flow passes its
 * request to tokenLogin, which runs it on the default dispatcher, converts a failed Result into
 * ApiFailureException with an ErrorType chosen by exception class, and returns everything as a
 * Result. On success, handleTokenResponse stores the refresh, access and identity tokens in the
 * HttpClient before reading the member id and new-user flag.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.loginlibrary.util.md5
import com.facebook.AccessToken as FacebookAccessToken
import app.net.errors.ServerException
import login2.ApiFailureException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.ApiAction
import login.ErrorType
import model.LoginData
import network.HttpClient
import provider.LoginDataSource
import phonevalidation.PhoneValidator

internal class LoginDataProvider(
    private val tokenStorage: HttpClient,
    private val identityService: IdentityProviderWeb,
) : LoginDataSource {
    private val accountValidator = PhoneValidator()

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun facebookLogin(): Result<LoginData> = tokenLogin(
        action = ApiAction.FACEBOOK_LOGIN,
        serverFailureType = ErrorType.WRONG_ACCOUNT_OR_PASSWORD
    ) {
        // With no current Facebook token, an empty string is still sent to the service rather than
        // failing locally.
        val token = FacebookAccessToken.getCurrentAccessToken()?.token.orEmpty()
        identityService.loginByFacebook(identityTokenUrl(), token)
    }

    override suspend fun emailLogin(
        account: String,
        password: String
    ): Result<LoginData> = tokenLogin(
        action = ApiAction.EMAIL_LOGIN,
        serverFailureType = ErrorType.WRONG_ACCOUNT_OR_PASSWORD
    ) {
        // The password is sent as its md5 hash, as in the cellphone flow.
        identityService.loginByEmail(identityTokenUrl(), account, password.md5())
    }

    override suspend fun cellPhoneLogin(
        account: String,
        password: String
    ): Result<LoginData> = tokenLogin(
        action = ApiAction.CELLPHONE_LOGIN,
        serverFailureType = ErrorType.WRONG_ACCOUNT_OR_PASSWORD
    ) {
        val (isValid, phoneNumber) = accountValidator.validate(account)
        // This throw happens inside tokenLogin's runCatching, so callers get a failed Result with
        // WRONG_FORMAT and no request is made.
        if (!isValid) {
            throw ApiFailureException(ErrorType.WRONG_FORMAT, ApiAction.CELLPHONE_LOGIN)
        }
        identityService.loginByCellphone(identityTokenUrl(), phoneNumber, password.md5())
    }

    override suspend fun loginWithGoogleToken(idToken: String): Result<LoginData> = tokenLogin(
        action = ApiAction.GOOGLE_LOGIN,
        serverFailureType = ErrorType.WRONG_ACCOUNT_OR_PASSWORD
    ) {
        identityService.loginWithToken(identityTokenUrl(), idToken)
    }

    override suspend fun getAnonymousAccount(idToken: String): Result<LoginData> = tokenLogin(
        action = ApiAction.GUEST_REGISTER,
        serverFailureType = ErrorType.ANONYMOUS_REGISTER_FAILED
    ) {
        identityService.loginByFirebaseAnonymousToken(identityTokenUrl(), idToken)
    }

    private fun identityTokenUrl(): String {
        // The path is appended with no separator, so the configured host must already end in a
        // slash.
        return identityService.getConfig().getApiHost() + "identity/token"
    }

    private suspend fun tokenLogin(
        action: ApiAction,
        serverFailureType: ErrorType,
        request: suspend () -> Result<GetTokenResponseBody>,
    ): Result<LoginData> = withContext(dispatcher) {
        // Catches both the mapped request failure and anything handleTokenResponse throws.
        runCatching {
            val response = request().getOrElse { throwable ->
                throw ApiFailureException(throwable.toErrorType(serverFailureType), action)
            }
            handleTokenResponse(provider = this@LoginDataProvider, tokenStorage = tokenStorage, body = response)
        }
    }

    private fun Throwable.toErrorType(serverFailureType: ErrorType): ErrorType {
        // A ServerException takes the flow's own type, an UnknownHostException becomes
        // NETWORK_ERROR, and any other failure becomes SERVER_ERROR.
        return when (this) {
            is ServerException -> serverFailureType
            is UnknownHostException -> ErrorType.NETWORK_ERROR
            else -> ErrorType.SERVER_ERROR
        }
    }

    private fun handleTokenResponse(
        provider: LoginDataProvider,
        tokenStorage: HttpClient,
        body: GetTokenResponseBody
    ): LoginData {
        // Missing tokens fall back to an empty JSON object or empty string, so all three stores
        // are overwritten on each successful login.
        val idToken = body.idToken ?: "{}"
        val idTokenObject = IdentityToken(idToken)
        tokenStorage.setRefreshToken(body.refreshToken ?: "")
        val accessTokenJson = body.accessToken ?: "{}"
        tokenStorage.setAccessToken(com.privovio.backend2.base.model.request.AccessToken(accessTokenJson))
        tokenStorage.setIdentityToken(idTokenObject)

        // An absent or non-numeric member id yields 0, so "abc" gives memberId 0.
        val memberId = idTokenObject.getMemberId()?.toIntOrNull() ?: 0
        val isNewMember = idTokenObject.getIsNewUser()
        return LoginData(isNewMember, memberId)
    }
}
