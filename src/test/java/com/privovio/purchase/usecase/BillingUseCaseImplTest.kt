/*
 * Tests BillingUseCaseImpl's purchase and recovery flows against one local server that plays the
 * billing, authorization and product backends, with TestStore objects assigned to billingClient in
 * place of Play. The handler logs every path, answers IsPurchasable from purchasable, ProductsInfo
 * from catalog, and ExpiredTime with 2000 once any receipt has arrived. Every other request's
 * receipts are stored per path as productId:token. Tests can then check which endpoint received
 * which receipt and whether the store consumed it.
 */
package com.privovio.purchase.usecase

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.*
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privovio.backend2.authorization.service.AuthorizationRetrofitApi
import com.privovio.backend2.authorization.service.AuthorizationWebImpl
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.billing.service.BillingApi
import com.privovio.backend2.billing.service.BillingWebImpl
import connection.ConnectionState
import errors.ProductError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import products.EventLogger
import products.ProductType
import testsupport.LocalServer
import testsupport.TestStore
import testsupport.details
import testsupport.purchase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingUseCaseImplTest {
    @get:Rule
    val server = LocalServer()
    private val paths = mutableListOf<String>()
    /**
     * Receipts per endpoint path, each as productId:token, in arrival order.
     */
    private val receiptsByPath = mutableMapOf<String, MutableList<String>>()
    private var purchasable = true
    private val catalog = mutableListOf("lamp", "vip")

    /** The purchase, authorization and product backend: a product is paid for once its receipt came in. */
    private fun useCase(): BillingUseCaseImpl {
        server.start { exchange, body ->
            val path = exchange.requestURI.path
            paths += path
            val reply = when {
                path.contains("IsPurchasable") -> """{"isPurchasable":$purchasable}"""
                path.contains("ProductsInfo") -> catalog.joinToString(",", "[", "]") { """{"productId":"$it"}""" }
                path.contains("ExpiredTime") ->
                    """{"expiredTime":${if (receiptsByPath.isEmpty()) null else 2000},"serverTime":1000}"""
                else -> {
                    val json = JsonParser.parseString(body).asJsonObject
                    // A receipt post carries either a single receipt object or a receipts array;
                    // both are flattened into one list.
                    val receipts = json["receipt"]?.let { listOf(it) } ?: json["receipts"].asJsonArray.toList()
                    receiptsByPath.getOrPut(path) { mutableListOf() } +=
                        receipts.map { it.asJsonObject.let { r -> r["productId"].asString + ":" + r["token"].asString } }
                    ""
                }
            }
            (if (reply.isEmpty()) 204 else 200) to reply
        }
        val session = server.httpClient("access-1")
        // App id 50 matches the id passed to launchPurchaseFlow and the /50 suffix of the
        // ExpiredTime path the tests expect.
        session.serverConfig.appId = 50
        session.setIdentityToken(IdentityToken("""{"sub":"guid-1"}"""))
        val retrofit = server.retrofit
        return BillingUseCaseImpl(
            BillingWebImpl(session, retrofit.create(BillingApi::class.java), Gson()),
            AuthorizationWebImpl(session, Gson(), retrofit.create(AuthorizationRetrofitApi::class.java))
        )
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun withoutPlayAMemberStaysUnpaidAndABackendRefusalStopsBeforeTheStore() = runBlocking {
        val useCase = useCase()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val lamp = EventLogger("lamp", ProductType.Consumable)

        // With no store assigned, the connection under Robolectric ends in an error state, read
        // after idling the main looper so that its callback has run.
        useCase.connectBilling(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val state = useCase.getPurchaseStateFlow().value
        // purchasable is off for one call only, so that call fails with NotSupported at the
        // backend check; it is then restored, and the next call fails at the store with a
        // BillingError.
        purchasable = false
        val refused = useCase.launchPurchaseFlow(activity, lamp, Type.MOBILE_PAID, 50).exceptionOrNull()
        purchasable = true
        val unpaid = useCase.launchPurchaseFlow(activity, lamp, Type.MOBILE_PAID, 50).exceptionOrNull()

        assertTrue(state.toString(), state is ConnectionState.Error)
        assertTrue(useCase.getCurrentState().isFailure)
        assertEquals(ProductError.NotSupported, refused)
        assertTrue(unpaid.toString(), unpaid is ProductError.BillingError)
        assertTrue(receiptsByPath.isEmpty())
        assertTrue(paths.none { it.contains("ExpiredTime") })
    }

    @Test
    fun aConsumableIsVerifiedAndConsumedAndASubscriptionIsVerifiedAtItsOwnEndpoint() = runBlocking {
        val useCase = useCase()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // TestStore arguments are owned purchases by type, the product details on offer, and the
        // purchase to return; the consumable and the subscription each get their own store.
        val lampStore = TestStore(useCase, emptyMap(), listOf(details("lamp", "inapp")), purchase("lamp", "t-lamp"))
        val vipStore = TestStore(useCase, emptyMap(), listOf(details("vip", "subs")), purchase("vip", "t-vip"))

        // billingClient is reassigned before each launch so that each purchase runs against the
        // store offering its product.
        useCase.billingClient = lampStore
        val lamp = useCase.launchPurchaseFlow(activity, EventLogger("lamp", ProductType.Consumable), Type.MOBILE_PAID, 50)
        useCase.billingClient = vipStore
        val vip = useCase.launchPurchaseFlow(activity, EventLogger("vip", ProductType.Subscription), Type.MOBILE_PAID, 50)

        assertEquals(listOf("lamp:t-lamp"), receiptsByPath["/PurchaseService/Google/VerifyOrderReceipt"])
        assertEquals(listOf("vip:t-vip"), receiptsByPath["/PurchaseService/Google/VerifySubscriptReceipt"])
        assertEquals(listOf("t-lamp"), lampStore.consumed)
        assertTrue(vipStore.consumed.isEmpty())
        // Both results come from the ExpiredTime call made after a receipt was posted, so they
        // show 2000 and the server time 1000.
        assertEquals(2000L, lamp.getOrThrow().expiredTime)
        assertEquals(1000L, vip.getOrThrow().nowTime)
        assertTrue(paths.contains("/AuthorizationServer/Authorization/ExpiredTime/MobilePaid/50"))
    }

    @Test
    fun aProductMissingFromTheBackendOrTheStoreOrACancelledOneSendsNoReceipt() = runBlocking {
        val useCase = useCase()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vip = EventLogger("vip", ProductType.Subscription)

        // Each case changes one thing: the backend catalog lacks vip, the store offers no details,
        // or the store answers USER_CANCELED. catalog is restored after the first case, so the
        // later cases fail only at the store.
        useCase.billingClient = TestStore(useCase, emptyMap(), listOf(details("vip", "subs")), null)
        catalog.remove("vip")
        val notOffered = useCase.launchPurchaseFlow(activity, vip, Type.MOBILE_PAID, 50).exceptionOrNull()
        catalog.add("vip")
        useCase.billingClient = TestStore(useCase, emptyMap(), emptyList(), null)
        val notInStore = useCase.launchPurchaseFlow(activity, vip, Type.MOBILE_PAID, 50).exceptionOrNull()
        useCase.billingClient = TestStore(useCase, emptyMap(), listOf(details("vip", "subs")), null,
            BillingClient.BillingResponseCode.USER_CANCELED)
        val cancelled = useCase.launchPurchaseFlow(activity, vip, Type.MOBILE_PAID, 50).exceptionOrNull()

        assertEquals(ProductError.ProductNotFoundError, notOffered)
        assertEquals(ProductError.PurchaseNotFoundError, notInStore)
        assertTrue(cancelled.toString(), cancelled is ProductError.BillingError.Cancelled)
        assertTrue(receiptsByPath.isEmpty())
    }

    @Test
    fun recoverySendsOwnedReceiptsToTheirEndpointsAndConsumesOnlyInAppPurchases() = runBlocking {
        val useCase = useCase()
        // Owned purchases are keyed by Play product type, inapp and subs, and the store offers
        // nothing to buy.
        val owned = mapOf("inapp" to listOf(purchase("lamp", "t-lamp")), "subs" to listOf(purchase("vip", "t-vip")))
        val store = TestStore(useCase, owned, emptyList(), null)
        useCase.billingClient = store

        val status = useCase.recoverPurchases(emptyList(), Type.MOBILE_PAID).getOrThrow()

        // Compared as a set, so the order of the recovered in-app receipts does not matter.
        assertEquals(setOf("lamp:t-lamp"), receiptsByPath["/PurchaseService/Google/RecoveryOrderReceipt"]?.toSet())
        assertEquals(listOf("vip:t-vip"), receiptsByPath["/PurchaseService/Google/RecoverySubscriptReceipt"])
        assertEquals(listOf("t-lamp"), store.consumed)
        assertEquals(2000L, status.expiredTime)
        assertTrue(paths.contains("/AuthorizationServer/Authorization/ExpiredTime/MobilePaid/50"))
    }
}
