package com.privovio.backend2.authorization.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.model.request.AccessToken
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AuthorizationWebImplTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun expiredTimeIsAskedForTheTypeAndIdWithTheMembersToken() = runBlocking {
        var path = ""
        var authorization: String? = null
        server.createContext("/") { exchange ->
            path = exchange.requestURI.path
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val bytes = """{"expiredTime":2000,"serverTime":1000}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val backendSetting = BackendSetting(BackendSettingLocalDataSource(context))
        backendSetting.domainUrl = "http://127.0.0.1:${server.address.port}/"
        val jwtSetting = JwtSetting(JwtSettingLocalDataSource(context))
        jwtSetting.accessToken = AccessToken("access-1")
        val api = Retrofit.Builder().baseUrl(backendSetting.domainUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(AuthorizationRetrofitApi::class.java)
        val web = AuthorizationWebImpl(HttpClient(HttpClient.AuthConfig(backendSetting, jwtSetting)), Gson(), api)

        val expiredTime = web.getExpiredTime(Type.MOBILE_PAID, 5L).getOrThrow()

        assertEquals(ExpiredTime(2000L, 1000L), expiredTime)
        assertEquals("/AuthorizationServer/Authorization/ExpiredTime/MobilePaid/5", path)
        assertEquals("Bearer access-1", authorization)
    }
}
