package com.privovio.backend2.notification.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.net.errors.ServerException
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import network.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationWebImplTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var requestBody = ""
    private var authorization: String? = null

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    private fun notificationWeb(status: Int, reply: String): NotificationWebImpl {
        server.createContext("/") { exchange ->
            requestBody = exchange.requestBody.readBytes().decodeToString()
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin { androidContext(context) }
        val backendSetting = BackendSetting(BackendSettingLocalDataSource(context))
        backendSetting.appId = 50
        backendSetting.domainUrl = "http://127.0.0.1:${server.address.port}/"
        val jwtSetting = JwtSetting(JwtSettingLocalDataSource(context))
        val claims = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"sub":"guid-1","MemberId":"77"}""".toByteArray())
        jwtSetting.identityToken = IdentityToken("e30.$claims.sig")
        jwtSetting.accessToken = AccessToken("access-1")
        val retrofit = Retrofit.Builder().baseUrl(backendSetting.domainUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
        return NotificationWebImpl(
            HttpClient(HttpClient.AuthConfig(backendSetting, jwtSetting)),
            retrofit.create(NotificationApi::class.java),
            Gson()
        )
    }

    @Test
    fun clickCountIsSentForTheSignedInMemberWithItsToken() = runBlocking {
        val web = notificationWeb(200, "")

        val result = web.updateClickCount(
            9L, "push-1", "t", "c", listOf("label"), 123L,
            web.getConfig().getApiHost() + "NotificationService/Statistics/clicked"
        )

        assertEquals(true, result.isSuccess)
        assertEquals("Bearer access-1", authorization)
        val body = JsonParser.parseString(requestBody).asJsonObject
        assertEquals(50, body["appId"].asInt)
        assertEquals("77", body["mid"].asString)
        assertEquals(9L, body["sn"].asLong)
        assertEquals("label", body["analyticsLabels"].asJsonArray[0].asString)
    }

    @Test
    fun anErrorReplyBecomesAServerExceptionWithTheServersCodeAndMessage() = runBlocking {
        val web = notificationWeb(400, """{"error":{"code":3,"message":"unknown token"}}""")

        val error = web.updateMemberPushToken("push-1").exceptionOrNull()

        assertEquals(ServerException(3, "unknown token"), error)
        assertEquals("guid-1", JsonParser.parseString(requestBody).asJsonObject["memberId"].asString)
    }
}
