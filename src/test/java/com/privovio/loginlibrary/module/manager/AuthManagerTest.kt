/*
 * Exercises AuthManager against a local authorization server that answers the mobile-paid endpoint
 * per member id. getAuthFromService fetches and caches each member's authorization, and
 * getAuthTypeAndExpiredTime then reads the cached entry for whichever member the session's
 * identity token names. The same HttpClient is handed to the web layer and returned to the test,
 * so swapping its identity token changes the member the manager looks up.
 */
package com.privovio.loginlibrary.module.manager

import android.app.Application
import com.google.gson.Gson
import com.privovio.backend2.authorization.service.AuthorizationRetrofitApi
import com.privovio.backend2.authorization.service.AuthorizationWebImpl
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.loginlibrary.module.provider.data.AuthDataProvider
import kotlinx.coroutines.runBlocking
import login.ApiAction
import login.DeviceType
import login.ErrorType
import login.ProductId
import login2.ApiFailureException
import login2.Authorization
import network.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthManagerTest {
    @get:Rule
    val server = LocalServer()

    /** Member 42 holds the mobile subscription and member 43's has expired; any other id is unknown. */
    private fun authManager(): Pair<AuthManager, HttpClient> {
        // The member id is the last path segment; any id other than 42 or 43 gets an error body,
        // sent with status 404 so the client sees a failure.
        server.start("/AuthorizationServer/Authorization/MobilePaid/") { exchange, _ ->
            val answer = when (exchange.requestURI.path.substringAfterLast("/")) {
                "42" -> """{"hasAuthorization":true}"""
                "43" -> """{"hasAuthorization":false}"""
                else -> """{"error":{"code":404,"message":"no such member"}}"""
            }
            (if (answer.startsWith("{\"error")) 404 else 200) to answer
        }
        val session = server.httpClient()
        val api = server.retrofit.create(AuthorizationRetrofitApi::class.java)
        return AuthManager(session, AuthDataProvider(AuthorizationWebImpl(session, Gson(), api))) to session
    }

    @Test
    fun theSignedInMembersMobileAuthorizationDecidesTheDeviceType() = runBlocking {
        val (authManager, session) = authManager()
        authManager.getAuthFromService(ProductId.MOBILE_PAID, 42).getOrThrow()
        authManager.getAuthFromService(ProductId.MOBILE_PAID, 43).getOrThrow()

        // Each pass installs an identity token whose MemberId is the member to check; member 44
        // was never fetched, so it has no cached entry and reads as UNKNOWN.
        val deviceTypes = listOf("42", "43", "44").map { memberId ->
            session.setIdentityToken(IdentityToken("""{"sub":"guid-$memberId","MemberId":"$memberId"}"""))
            authManager.getAuthTypeAndExpiredTime().first
        }

        assertEquals(listOf(DeviceType.MOBILE, DeviceType.FREE, DeviceType.UNKNOWN), deviceTypes)
        // Cache keys pair the product with the member id as a Long, and only the two fetched
        // members appear.
        assertEquals(
            mapOf((ProductId.MOBILE_PAID to 42L) to Authorization(false), (ProductId.MOBILE_PAID to 43L) to Authorization(true)),
            authManager.getAllAuthFromCache()
        )
    }

    @Test
    fun aRefusedAuthorizationIsAnErrorAndLeavesTheCacheAlone() = runBlocking {
        val (authManager, _) = authManager()

        // Member 44 gets the 404 reply, so the result fails with an ApiFailureException tagged as
        // a GET_AUTH failure.
        val failure = authManager.getAuthFromService(ProductId.MOBILE_PAID, 44).exceptionOrNull() as ApiFailureException

        assertEquals(ErrorType.GET_AUTH_FAILED to ApiAction.GET_AUTH, failure.eventCode to failure.apiAction)
        assertEquals(emptyMap<Pair<ProductId, Long>, Authorization>(), authManager.getAllAuthFromCache())
    }
}
