/*
 * Drives BillingWebImpl against a LocalServer whose handler records each request's path,
 * Authorization header and body and pops the next queued reply, so replies must be queued in call
 * order before billingWeb starts the server. The HttpClient carries appId 7, an identity token
 * with sub guid-1 and the access token access-1. The tests check that these values appear in
 * request bodies and headers, and how each status code and body shape becomes a Result.
 */
package com.privovio.backend2.billing.service

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingWebImplTest {
    @get:Rule
    val server = LocalServer()
    private val requests = mutableListOf<Triple<String, String?, String>>()
    /**
     * Replies are used first in, first out; removeFirst throws on an empty queue, so each request
     * needs one reply queued for it.
     */
    private val replies = ArrayDeque<Pair<Int, String>>()

    private fun billingWeb(): BillingWeb {
        server.start { exchange, body ->
            requests += Triple(exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"), body)
            replies.removeFirst()
        }
        val httpClient = server.httpClient("access-1")
        httpClient.serverConfig.appId = 7
        httpClient.setIdentityToken(IdentityToken("""{"sub":"guid-1"}"""))
        return BillingWebImpl(httpClient, server.retrofit.create(BillingApi::class.java), Gson())
    }

    @Test
    fun purchaseIsAllowedOnlyWhenTheServerSaysSoAndARefusedCallFails() = runBlocking {
        // A 200 with an empty object reads as not purchasable, because isPurchasable is absent;
        // only a body that sets it to true allows the purchase.
        replies += 200 to "{}"
        replies += 200 to """{"isPurchasable":true}"""
        // A 403 with an error body makes the call fail instead of returning false.
        replies += 403 to """{"error":{"code":403,"message":"no"}}"""
        val web = billingWeb()
        val url = server.url + "PurchaseService/CommonMethod/IsPurchasable/1"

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
        // A 204 with no body counts as a verified receipt, and the 400 after it makes the second
        // call fail.
        replies += 204 to ""
        replies += 400 to """{"error":{"code":1,"message":"bad receipt"}}"""
        val web = billingWeb()
        val receipt = InAppGoogleReceipt(token = "token-1", productId = "lamp")

        assertTrue(web.verifyGoogleInAppReceipt(receipt).isSuccess)
        assertTrue(web.verifyGoogleInAppReceipt(receipt).isFailure)
        assertEquals("/PurchaseService/Google/VerifyOrderReceipt", requests[0].first)
        // The receipt is nested under a receipt key in the request body and keeps the token and
        // productId it was given.
        val sent = JsonParser.parseString(requests[0].third).asJsonObject["receipt"].asJsonObject
        assertEquals("token-1", sent["token"].asString)
        assertEquals("lamp", sent["productId"].asString)
    }
}
