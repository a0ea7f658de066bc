/*
 * Runs IdentityProviderRepository against a LocalServer that answers every request with one status
 * and body, and records the path and raw request body joined by "?" so that the form fields can be
 * split out like a query string. The client id is set on the HttpClient; the tests check the form
 * of the email password grant and how an error reply becomes a ServerException.
 */
package com.privovio.backend2.identityprovider.service

import android.app.Application
import app.net.errors.ServerException
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityProviderRepositoryTest {
    @get:Rule
    val server = LocalServer()

    private fun web(status: Int, answer: String, requests: MutableList<String>): IdentityProviderWeb {
        server.start { exchange, body ->
            requests += exchange.requestURI.path + "?" + body
            status to answer
        }
        val httpClient = server.httpClient()
        httpClient.serverConfig.clientId = "client-1"
        return IdentityProviderRepository(httpClient, server.retrofit.create(IdentityProviderApi::class.java), Gson())
    }

    @Test
    fun emailLoginIsAPasswordGrantAndItsTokensAreRead() = runBlocking {
        val requests = mutableListOf<String>()
        val web = web(200, """{"access_token":"a","expires_in":60,"id_token":"i","refresh_token":"r","token_type":"Bearer"}""", requests)

        // The token URL is built from the config's API host plus identity/token, and the path
        // assertion shows that host is the local server.
        val body = web.loginByEmail(web.getConfig().getApiHost() + "identity/token", "me@x.tw", "hash").getOrThrow()

        assertEquals(listOf("a", 60, "i", "r"), listOf(body.accessToken, body.expiresIn, body.idToken, body.refreshToken))
        // The form body is split on & into a set, so field order does not matter; the @ in the
        // account arrives percent-encoded as %40.
        val form = requests.single().substringAfter("?").split("&").toSet()
        assertEquals("/identity/token", requests.single().substringBefore("?"))
        assertEquals(
            setOf("grant_type=password", "client_id=client-1", "account=me%40x.tw", "hashed_password=hash", "login_method=email"),
            form
        )
    }

    @Test
    fun refusedGrantFailsWithTheServersError() = runBlocking {
        val web = web(400, """{"error":{"code":101,"message":"wrong password"}}""", mutableListOf())

        // The 400 body's code 101 and message become the failure, and assertEquals compares it
        // with a new ServerException holding the same code and message.
        val failure = web.getToken("refresh-1").exceptionOrNull()

        assertEquals(ServerException(101, "wrong password"), failure)
    }
}
