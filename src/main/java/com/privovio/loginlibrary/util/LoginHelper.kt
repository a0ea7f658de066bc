/*
 * Logs the user out: the cached profile is overwritten with an empty one and both stored login
 * types go back to DEFAULT synchronously, then token clean-up runs on a background coroutine.
 * Because that coroutine is launched in a new scope and never awaited, clearLoginData returns
 * before the tokens are cleared or the revocation request is sent.
 */
package com.privovio.loginlibrary.util

import android.content.Context

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import login.LoginType
import login2.MemberProfileData

import org.koin.core.context.GlobalContext

import network.HttpClient

object LoginHelper {
    /**
     * user log out.
     */
    fun clearLoginData(context: Context) {
        //delete profile
        val memberProfileCache = GlobalContext.get().get<MemberProfileCache>()
        memberProfileCache.writeProfile(MemberProfileData())

        //reset login type to default.
        val loginPreferences = LoginPreferences.getInstance(context)
        loginPreferences.setNowLoginType(LoginType.DEFAULT)
        loginPreferences.setLatestLoginType(LoginType.DEFAULT)

        //delete token by identity provider service.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            val httpClient = GlobalContext.get().get<HttpClient>()
            // The refresh token is read before the clears below; otherwise it would already be
            // empty and could not be revoked.
            val socialToken: String = httpClient.getRefreshToken()

            //clear stored tokens.
            httpClient.setAccessToken(AccessToken())
            httpClient.setIdentityToken(IdentityToken())
            httpClient.setRefreshToken("")

            // An empty or whitespace-only refresh token means there is nothing to revoke, so no
            // network call is made.
            if(socialToken.isNotBlank()) {
                val identityProviderWeb = GlobalContext.get().get<IdentityProviderWeb>()
                val apiConfig = identityProviderWeb.getConfig()
                val revokeUrl = apiConfig.getApiHost() + "identity/revocation"

                identityProviderWeb.loginWithSocialToken(url = revokeUrl, socialToken = socialToken)
            }
        }
    }
}
