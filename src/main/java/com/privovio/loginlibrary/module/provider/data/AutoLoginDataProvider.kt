/*
 * Exchanges the stored refresh token for new tokens through the identity service and writes the
 * returned tokens back into the same store. The store is therefore both the input and the output.
 * The work runs on the default dispatcher inside runCatching, so any thrown exception, including
 * the ApiFailureException raised here, comes back as a failed Result instead of propagating.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.ApiAction
import login.ErrorType
import login2.ApiFailureException
import provider.AutoLoginProvider
import network.HttpClient as TokenStore

internal class AutoLoginDataProvider(
    private val tokenStore: TokenStore,
    private val identityService: IdentityProviderWeb
) : AutoLoginProvider {

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun autoLogin() = withContext(dispatcher) {
        runCatching {
            // A blank refresh token fails at once, without a network call. A null refreshToken in
            // a response is stored as an empty string, so the next call would stop here.
            if (tokenStore.getRefreshToken().isBlank()) {
                throw ApiFailureException(ErrorType.NOT_ACTION, ApiAction.AUTO_LOGIN)
            }
            val responseBody =
                identityService.getToken(tokenStore.getRefreshToken())
                    .getOrElse {
                        throw ApiFailureException(ErrorType.NOT_ACTION, ApiAction.AUTO_LOGIN)
                    }
            tokenStore.setAccessToken(AccessToken(responseBody.accessToken ?: "{}"))
            tokenStore.setIdentityToken(IdentityToken(responseBody.idToken ?: "{}"))
            tokenStore.setRefreshToken(responseBody.refreshToken ?: "")
        }
    }

}
