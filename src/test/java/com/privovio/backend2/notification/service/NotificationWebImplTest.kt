/*
 * Drives NotificationWebImpl against a LocalServer that keeps the last request body and
 * Authorization header and answers with one fixed status and reply. Koin is started with the
 * application context before the client is built and is stopped after each test, so every test
 * starts a new container. The identity token is a three-part string whose middle part holds JSON
 * claims with sub guid-1 and MemberId 77, and the tests check which claim each request uses.
 */
package com.privovio.backend2.notification.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.net.errors.ServerException
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privovio.backend2.base.model.request.IdentityToken
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationWebImplTest {
    @get:Rule
    val server = LocalServer()
    private var requestBody = ""
    private var authorization: String? = null

    @After
    fun tearDown() = stopKoin()

    private fun notificationWeb(status: Int, reply: String): NotificationWebImpl {
        server.start { exchange, body ->
            requestBody = body
            authorization = exchange.requestHeaders.getFirst("Authorization")
            status to reply
        }
        startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }
        val httpClient = server.httpClient("access-1")
        httpClient.serverConfig.appId = 50
        // The claims are base64url-encoded without padding, the usual encoding for the middle part
        // of a JWT-style token.
        val claims = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"sub":"guid-1","MemberId":"77"}""".toByteArray())
        // Only the middle claims part matters to these checks; the first and last parts are fixed
        // text.
        httpClient.setIdentityToken(IdentityToken("e30.$claims.sig"))
        return NotificationWebImpl(httpClient, server.retrofit.create(NotificationApi::class.java), Gson())
    }

    @Test
    fun clickCountIsSentForTheSignedInMemberWithItsToken() = runBlocking {
        val web = notificationWeb(200, "")

        val result = web.updateClickCount(
            9L, "push-1", "t", "c", listOf("label"), 123L,
            web.getConfig().getApiHost() + "NotificationService/Statistics/clicked"
        )

        // An empty 200 reply still counts as success.
        assertEquals(true, result.isSuccess)
        assertEquals("Bearer access-1", authorization)
        val body = JsonParser.parseString(requestBody).asJsonObject
        assertEquals(50, body["appId"].asInt)
        // The click count sends the MemberId claim as mid, while the push-token update in the next
        // test sends the sub claim as memberId.
        assertEquals("77", body["mid"].asString)
        assertEquals(9L, body["sn"].asLong)
        assertEquals("label", body["analyticsLabels"].asJsonArray[0].asString)
    }

    @Test
    fun anErrorReplyBecomesAServerExceptionWithTheServersCodeAndMessage() = runBlocking {
        val web = notificationWeb(400, """{"error":{"code":3,"message":"unknown token"}}""")

        val error = web.updateMemberPushToken("push-1").exceptionOrNull()

        assertEquals(ServerException(3, "unknown token"), error)
        // The refused call still sent its body, and that body carries the sub claim guid-1 as
        // memberId.
        assertEquals("guid-1", JsonParser.parseString(requestBody).asJsonObject["memberId"].asString)
    }
}
