/*
 * Runs AuthorizationWebImpl against a LocalServer that records the request path and Authorization
 * header and answers with a fixed expiry body. The test checks the URL built from the type and id,
 * the bearer token taken from the HTTP client, and the parsed ExpiredTime.
 */
package com.privovio.backend2.authorization.service

import android.app.Application
import com.google.gson.Gson
import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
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
class AuthorizationWebImplTest {
    @get:Rule
    val server = LocalServer()

    @Test
    fun expiredTimeIsAskedForTheTypeAndIdWithTheMembersToken() = runBlocking {
        var path = ""
        var authorization: String? = null
        server.start { exchange, _ ->
            path = exchange.requestURI.path
            authorization = exchange.requestHeaders.getFirst("Authorization")
            200 to """{"expiredTime":2000,"serverTime":1000}"""
        }
        val api = server.retrofit.create(AuthorizationRetrofitApi::class.java)
        val web = AuthorizationWebImpl(server.httpClient("access-1"), Gson(), api)

        // Type.MOBILE_PAID with id 5 becomes the path segments MobilePaid/5, as the path assertion
        // shows, and getOrThrow surfaces any failure as the test's own exception.
        val expiredTime = web.getExpiredTime(Type.MOBILE_PAID, 5L).getOrThrow()

        assertEquals(ExpiredTime(2000L, 1000L), expiredTime)
        assertEquals("/AuthorizationServer/Authorization/ExpiredTime/MobilePaid/5", path)
        assertEquals("Bearer access-1", authorization)
    }
}
