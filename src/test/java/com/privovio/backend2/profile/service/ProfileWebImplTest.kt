/*
 * Builds the profile client the way profileModule wires it in Koin, with a test module that
 * supplies the LocalServer's Retrofit under NetworkModule.retrofitQualifier, an HttpClient with
 * access token access-1, and a plain Gson under GsonQualifiers.gsonQualifier. Each test queues its
 * replies before profileWeb starts the server, then checks the recorded paths, bearer header and
 * JSON bodies, and how 204, 200 and error replies become success, parsed values or ServerException
 * codes. Koin is stopped after each test, because startKoin throws while a container is still
 * running.
 */
package com.privovio.backend2.profile.service

import android.app.Application
import app.di.profile.profileModule
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import app.net.errors.ServerException
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

/**
 * The profile client, as ProfileModule builds it, against a local server: requests are recorded (path, Authorization, JSON body)
 * and answered from the replies queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileWebImplTest {
    @get:Rule
    val server = LocalServer()
    private val requests = mutableListOf<Triple<String, String?, JsonObject>>()
    private val replies = ArrayDeque<Pair<Int, String>>()

    @After
    fun tearDown() = stopKoin()

    private fun profileWeb(): ProfileWeb {
        server.start { exchange, body ->
            requests += Triple(exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"), JsonParser.parseString(body).asJsonObject)
            replies.removeFirst()
        }
        val network = module {
            single(NetworkModule.retrofitQualifier) { server.retrofit }
            single { server.httpClient("access-1") }
            single(GsonQualifiers.gsonQualifier) { Gson() }
        }
        startKoin { modules(network, profileModule) }
        // The client is resolved from the started container by its ProfileWeb type, so the object
        // under test is the one profileModule defines.
        return GlobalContext.get().get()
    }

    @Test
    fun aPhoneIsLinkedWithTheMembersTokenAndARefusalCarriesTheServersCode() = runBlocking {
        replies += 204 to ""
        replies += 400 to """{"error":{"code":3,"message":"wrong code"}}"""
        val web = profileWeb()

        assertTrue(web.linkPhoneDefault(phone = "+886912345678", code = "1234").isSuccess)
        val refused = web.linkPhoneDefault(phone = "+886912345678", code = "9999").exceptionOrNull()
        // The 400 body's code 3 is carried on the ServerException.
        assertEquals(3, (refused as ServerException).code)
        val (path, authorization, body) = requests[0]
        assertEquals("/profile/account/link/cellphone", path)
        assertEquals("Bearer access-1", authorization)
        // The body fields use capitalized names: the phone goes under Cellphone and the SMS code
        // under Code.
        assertEquals("+886912345678", body["Cellphone"].asString)
        assertEquals("1234", body["Code"].asString)
    }

    @Test
    fun aRegistrationCodeIsReadFromTheAnswerAndAResetSendsCodeAndNewPassword() = runBlocking {
        replies += 200 to """{"registrationCode":"reg-1"}"""
        replies += 204 to ""
        replies += 500 to ""
        val web = profileWeb()
        // These calls take their base URL as an argument; it is the local server plus profile/.
        val url = server.url + "profile/"

        assertEquals("reg-1", web.getRegistrationCodeByPhone(url, code = "captcha-1", phone = "+886912345678").getOrThrow().registrationCode)
        assertTrue(web.resetPasswordBySms(url, code = "1234", phone = "+886912345678", newPassword = "secret").isSuccess)
        // An error answer without a body takes the HTTP status as its code.
        assertEquals(500, (web.resetPasswordBySms(url, "1234", "+886912345678", "secret").exceptionOrNull() as ServerException).code)
        assertEquals("captcha-1", requests[0].third["Code"].asString)
        // The reset body carries the SMS code, phone and new password under Code, Cellphone and
        // Password; the third request, answered with 500, is not inspected.
        assertEquals(listOf("1234", "+886912345678", "secret"), listOf("Code", "Cellphone", "Password").map { requests[1].third[it].asString })
    }
}
