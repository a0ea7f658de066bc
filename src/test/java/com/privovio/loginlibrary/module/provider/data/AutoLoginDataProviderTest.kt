package com.privovio.loginlibrary.module.provider.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.privovio.backend2.identityprovider.service.IdentityProviderApi
import com.privovio.backend2.identityprovider.service.IdentityProviderRepository
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import network.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoLoginDataProviderTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun autoLoginRefreshesWithTheStoredRefreshTokenAndStoresTheNewTokens() = runBlocking {
        val requests = mutableListOf<String>()
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + "?" + exchange.requestBody.readBytes().decodeToString()
            val bytes = """{"access_token":"a2","expires_in":60,"id_token":"{}","refresh_token":"r2","token_type":"Bearer"}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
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
        val tokenStore = HttpClient(HttpClient.AuthConfig(backendSetting, JwtSetting(JwtSettingLocalDataSource(context))))
        val provider = AutoLoginDataProvider(tokenStore, IdentityProviderRepository(tokenStore, api, Gson()))

        // No stored session: the auto login fails without a request.
        tokenStore.setRefreshToken("")
        assertTrue(provider.autoLogin().isFailure)
        assertEquals(emptyList<String>(), requests)

        tokenStore.setRefreshToken("r1")
        assertTrue(provider.autoLogin().isSuccess)

        val form = requests.single().substringAfter("?").split("&").toSet()
        assertEquals("/identity/token", requests.single().substringBefore("?"))
        assertTrue(form.containsAll(setOf("grant_type=refresh_token", "refresh_token=r1")))
        assertEquals(listOf("a2", "r2"), listOf(tokenStore.getAccessToken().getOriginContent(), tokenStore.getRefreshToken()))
    }
}
