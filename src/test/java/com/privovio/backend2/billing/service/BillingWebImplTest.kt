package com.privovio.backend2.billing.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import network.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class BillingWebImplTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<Triple<String, String?, String>>()
    private val replies = ArrayDeque<Pair<Int, String>>()

    @After
    fun tearDown() = server.stop(0)

    private fun billingWeb(): BillingWeb {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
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
        backendSetting.appId = 7
        val jwtSetting = JwtSetting(JwtSettingLocalDataSource(context))
        jwtSetting.accessToken = AccessToken("access-1")
        jwtSetting.identityToken = IdentityToken("""{"sub":"guid-1"}""")
        val api = Retrofit.Builder().baseUrl(backendSetting.domainUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(BillingApi::class.java)
        return BillingWebImpl(HttpClient(HttpClient.AuthConfig(backendSetting, jwtSetting)), api, Gson())
    }

    @Test
    fun purchaseIsAllowedOnlyWhenTheServerSaysSoAndARefusedCallFails() = runBlocking {
        replies += 200 to "{}"
        replies += 200 to """{"isPurchasable":true}"""
        replies += 403 to """{"error":{"code":403,"message":"no"}}"""
        val web = billingWeb()
        val url = "http://127.0.0.1:${server.address.port}/PurchaseService/CommonMethod/IsPurchasable/1"

        assertFalse(web.isReadyToPurchase(url).getOrThrow())
        assertTrue(web.isReadyToPurchase(url).getOrThrow())
        assertTrue(web.isReadyToPurchase(url).isFailure)
        val body = JsonParser.parseString(requests[0].third).asJsonObject
        assertEquals(7, body["appId"].asInt)
        assertEquals("guid-1", body["memberGuid"].asString)
        assertEquals("Bearer access-1", requests[0].second)
    }

    @Test
    fun anInAppReceiptIsVerifiedAtTheBackendsVerifyAddress() = runBlocking {
        replies += 204 to ""
        replies += 400 to """{"error":{"code":1,"message":"bad receipt"}}"""
        val web = billingWeb()
        val receipt = InAppGoogleReceipt(token = "token-1", productId = "lamp")

        assertTrue(web.verifyGoogleInAppReceipt(receipt).isSuccess)
        assertTrue(web.verifyGoogleInAppReceipt(receipt).isFailure)
        assertEquals("/PurchaseService/Google/VerifyOrderReceipt", requests[0].first)
        val sent = JsonParser.parseString(requests[0].third).asJsonObject["receipt"].asJsonObject
        assertEquals("token-1", sent["token"].asString)
        assertEquals("lamp", sent["productId"].asString)
    }
}
