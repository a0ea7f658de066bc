/*
 * Provides Play Billing test data and a BillingClient fake that answers from fixed values.
 * purchase and details build a Purchase and a ProductDetails from JSON. TestStore answers queries
 * and consumes at once, on the caller's thread, always with OK. Its launchBillingFlow sends the
 * purchase in bought, together with launchCode, to a PurchasesUpdatedListenerImpl that wraps the
 * given use case. Consumed tokens are collected in consumed. The connection always reports ready.
 * The remaining methods never call their listeners.
 */
package testsupport

import android.app.Activity
import com.android.billingclient.api.*
import com.privovio.purchase.usecase.BillingUseCaseImpl
import com.privovio.purchase.usecase.PurchasesUpdatedListenerImpl

/**
 * In Play Billing, a purchaseState of 1 reads as purchased. The signature is left empty.
 */
fun purchase(productId: String, token: String) =
    Purchase("""{"productId":"$productId","purchaseToken":"$token","purchaseState":1}""", "")

/**
 * Only subscription products get subscriptionOfferDetails, holding one offer with base plan
 * "month", offer token "offer-1" and no pricing phases. Other types get none.
 */
fun details(productId: String, type: String): ProductDetails {
    val offers = if (type == BillingClient.ProductType.SUBS) {
        ""","subscriptionOfferDetails":[{"basePlanId":"month","offerIdToken":"offer-1","pricingPhases":[]}]"""
    } else ""
    val json = """{"productId":"$productId","type":"$type","title":"t","name":"n","description":"d"$offers}"""
    // ProductDetails has no public constructor, so reflection calls its String constructor with
    // the JSON.
    return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }.newInstance(json)
}

/** Play as the test sets it: owned purchases by product type; a launch buys the product that is offered. */
internal class TestStore(
    val useCase: BillingUseCaseImpl,
    val owned: Map<String, List<Purchase>>,
    val offered: List<ProductDetails>,
    val bought: Purchase?,
    val launchCode: Int = BillingClient.BillingResponseCode.OK
) : BillingClient() {
    /**
     * Holds purchase tokens in the order that consumeAsync received them.
     */
    val consumed = mutableListOf<String>()
    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok(), owned[params.javaClass.declaredFields.single().apply { isAccessible = true }.get(params)].orEmpty())
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(ok(), offered)
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        consumed += params.purchaseToken
        listener.onConsumeResponse(ok(), params.purchaseToken)
    }
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult.newBuilder().setResponseCode(launchCode).build()
        // The listener runs before launchBillingFlow returns. A null bought gives an empty
        // purchase list.
        PurchasesUpdatedListenerImpl(useCase).onPurchasesUpdated(result, listOfNotNull(bought).toMutableList())
        // The launch itself reports OK whatever launchCode is. Only the listener sees launchCode.
        return ok()
    }
    override fun isFeatureSupported(feature: String) = ok()
    override fun isReady() = true
    override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
    /**
     * The listener is never called, so its onBillingSetupFinished is never reached.
     */
    override fun startConnection(listener: BillingClientStateListener) = Unit
    override fun endConnection() = Unit
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok()
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = Unit
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = Unit
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = Unit
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = Unit
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = Unit
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = Unit
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = Unit
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = Unit
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = Unit
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = Unit
}
