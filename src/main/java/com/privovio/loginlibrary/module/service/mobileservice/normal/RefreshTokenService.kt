/*
 * Exchanges the stored refresh token for new tokens with the identity provider and saves them back
 * into the HttpClient. request delegates to refreshToken, so running it through startRequest
 * reports Unit on success.
 */
package com.privovio.loginlibrary.module.service.mobileservice.normal

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.loginlibrary.module.service.base.BackendService
import network.HttpClient

class RefreshTokenService : BackendService<Unit, Unit>() {

    // Both dependencies are resolved from the root Koin scope
    val identityProviderService =
        getKoin().get<IdentityProviderWeb>()
    val tokenStore = getKoin().get<HttpClient>()

    override suspend fun request(param: Unit): Result<Unit> {
        return refreshToken()
    }

    private suspend fun refreshToken(): Result<Unit> {
        val refreshToken = tokenStore.getRefreshToken()
        val result = identityProviderService.getToken(refreshToken)
        val response: GetTokenResponseBody? = result.getOrNull()
        // Tokens are saved only when the call succeeded and returned a body. Otherwise the
        // provider's exception, or a generic one, is returned, and BackendService routes it to
        // onFailure or onError.
        return if (result.isSuccess && response != null) {
            tokenStore.setAccessToken(AccessToken(response.accessToken ?: "{}"))
            tokenStore.setIdentityToken(IdentityToken(response.idToken ?: "{}"))
            tokenStore.setRefreshToken(response.refreshToken ?: "")
            runCatching { }
        } else {
            Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
        }
    }
}
