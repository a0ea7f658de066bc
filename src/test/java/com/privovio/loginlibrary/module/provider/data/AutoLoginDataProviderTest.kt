/*
 * Checks AutoLoginDataProvider's refresh flow against a local server that logs each request and
 * always answers with the new tokens a2 and r2. With an empty stored refresh token, autoLogin
 * fails and sends nothing. With r1 stored, it posts one refresh_token grant to /identity/token,
 * and the client's access and refresh tokens are replaced by the ones in the reply.
 */
package com.privovio.loginlibrary.module.provider.data

import android.app.Application
import com.google.gson.Gson
import com.privovio.backend2.identityprovider.service.IdentityProviderApi
import com.privovio.backend2.identityprovider.service.IdentityProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoLoginDataProviderTest {
    @get:Rule
    val server = LocalServer()

    @Test
    fun autoLoginRefreshesWithTheStoredRefreshTokenAndStoresTheNewTokens() = runBlocking {
        val requests = mutableListOf<String>()
        server.start { exchange, body ->
            requests += exchange.requestURI.path + "?" + body
            200 to """{"access_token":"a2","expires_in":60,"id_token":"{}","refresh_token":"r2","token_type":"Bearer"}"""
        }
        val tokenStore = server.httpClient()
        tokenStore.serverConfig.clientId = "client-1"
        val api = server.retrofit.create(IdentityProviderApi::class.java)
        val provider = AutoLoginDataProvider(tokenStore, IdentityProviderRepository(tokenStore, api, Gson()))

        // No stored session: the auto login fails without a request.
        tokenStore.setRefreshToken("")
        assertTrue(provider.autoLogin().isFailure)
        assertEquals(emptyList<String>(), requests)

        tokenStore.setRefreshToken("r1")
        assertTrue(provider.autoLogin().isSuccess)

        val form = requests.single().substringAfter("?").split("&").toSet()
        assertEquals("/identity/token", requests.single().substringBefore("?"))
        // The form is compared as a set of key=value pairs, so field order does not matter and
        // extra fields are allowed.
        assertTrue(form.containsAll(setOf("grant_type=refresh_token", "refresh_token=r1")))
        assertEquals(listOf("a2", "r2"), listOf(tokenStore.getAccessToken().getOriginContent(), tokenStore.getRefreshToken()))
    }
}
