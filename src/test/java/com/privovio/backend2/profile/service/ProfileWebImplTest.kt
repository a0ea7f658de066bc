package com.privovio.backend2.profile.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.profile.profileModule
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import app.net.errors.ServerException
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/**
 * The profile client, as ProfileModule builds it, against a local server: requests are recorded (path, Authorization, JSON body)
 * and answered from the replies queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileWebImplTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<Triple<String, String?, JsonObject>>()
    private val replies = ArrayDeque<Pair<Int, String>>()

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    private fun profileWeb(): ProfileWeb {
        server.createContext("/") { exchange ->
            val body = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
            requests += Triple(exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"), body)
            val (code, reply) = replies.removeFirst()
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val backendSetting = BackendSetting(BackendSettingLocalDataSource(context))
        backendSetting.domainUrl = "http://127.0.0.1:${server.address.port}/"
        val jwtSetting = JwtSetting(JwtSettingLocalDataSource(context))
        jwtSetting.accessToken = AccessToken("access-1")
        val retrofit = Retrofit.Builder().baseUrl(backendSetting.domainUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val network = module {
            single(NetworkModule.retrofitQualifier) { retrofit }
            single { HttpClient(HttpClient.AuthConfig(backendSetting, jwtSetting)) }
            single(GsonQualifiers.gsonQualifier) { Gson() }
        }
        startKoin { modules(network, profileModule) }
        return GlobalContext.get().get()
    }

    @Test
    fun aPhoneIsLinkedWithTheMembersTokenAndARefusalCarriesTheServersCode() = runBlocking {
        replies += 204 to ""
        replies += 400 to """{"error":{"code":3,"message":"wrong code"}}"""
        val web = profileWeb()

        assertTrue(web.linkPhoneDefault(phone = "+886912345678", code = "1234").isSuccess)
        val refused = web.linkPhoneDefault(phone = "+886912345678", code = "9999").exceptionOrNull()
        assertEquals(3, (refused as ServerException).code)
        val (path, authorization, body) = requests[0]
        assertEquals("/profile/account/link/cellphone", path)
        assertEquals("Bearer access-1", authorization)
        assertEquals("+886912345678", body["Cellphone"].asString)
        assertEquals("1234", body["Code"].asString)
    }

    @Test
    fun aRegistrationCodeIsReadFromTheAnswerAndAResetSendsCodeAndNewPassword() = runBlocking {
        replies += 200 to """{"registrationCode":"reg-1"}"""
        replies += 204 to ""
        replies += 500 to ""
        val web = profileWeb()
        val url = "http://127.0.0.1:${server.address.port}/profile/"

        assertEquals("reg-1", web.getRegistrationCodeByPhone(url, code = "captcha-1", phone = "+886912345678").getOrThrow().registrationCode)
        assertTrue(web.resetPasswordBySms(url, code = "1234", phone = "+886912345678", newPassword = "secret").isSuccess)
        // An error answer without a body takes the HTTP status as its code.
        assertEquals(500, (web.resetPasswordBySms(url, "1234", "+886912345678", "secret").exceptionOrNull() as ServerException).code)
        assertEquals("captcha-1", requests[0].third["Code"].asString)
        assertEquals(listOf("1234", "+886912345678", "secret"), listOf("Code", "Cellphone", "Password").map { requests[1].third[it].asString })
    }
}
