package com.privovio.backend2.identityprovider.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.net.errors.ServerException
import com.google.gson.Gson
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityProviderRepositoryTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() = server.stop(0)

    private fun web(status: Int, answer: String, requests: MutableList<String>): IdentityProviderWeb {
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + "?" + exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val backendSetting = BackendSetting(BackendSettingLocalDataSource(context))
        backendSetting.domainUrl = "http://127.0.0.1:${server.address.port}/"
        backendSetting.clientId = "client-1"
        val api = Retrofit.Builder().baseUrl(backendSetting.domainUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(IdentityProviderApi::class.java)
        val httpClient = HttpClient(HttpClient.AuthConfig(backendSetting, JwtSetting(JwtSettingLocalDataSource(context))))
        return IdentityProviderRepository(httpClient, api, Gson())
    }

    @Test
    fun emailLoginIsAPasswordGrantAndItsTokensAreRead() = runBlocking {
        val requests = mutableListOf<String>()
        val web = web(200, """{"access_token":"a","expires_in":60,"id_token":"i","refresh_token":"r","token_type":"Bearer"}""", requests)

        val body = web.loginByEmail(web.getConfig().getApiHost() + "identity/token", "me@x.tw", "hash").getOrThrow()

        assertEquals(listOf("a", 60, "i", "r"), listOf(body.accessToken, body.expiresIn, body.idToken, body.refreshToken))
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

        val failure = web.getToken("refresh-1").exceptionOrNull()

        assertEquals(ServerException(101, "wrong password"), failure)
    }
}
