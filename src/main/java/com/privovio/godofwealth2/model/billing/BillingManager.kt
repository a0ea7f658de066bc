/*
 * Connects to the Play Billing client, loads details for the configured subscription SKU, and
 * checks, acknowledges and reports purchases. Callbacks from the client drive the flow. A finished
 * setup starts the SKU query, and a lost connection starts a new connection. Purchase updates go
 * into handlePurchases. That method checks each purchased item's RSA signature, starts an
 * acknowledgement for verified purchases that are not yet acknowledged, and passes already
 * acknowledged ones to the PurchaseListener. Every method uses the shared billingClient, and both
 * listeners are skipped when null.
 */
package com.privovio.godofwealth2.model.billing

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingManager(val context: Context) : PurchasesUpdatedListener, BillingClientStateListener, CoroutineScope {

    /**
     * Must be assigned before any method here reads it. A read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    var listener: PurchaseListener? = null
    var skuListener: SkuDetailsListener? = null
    /**
     * Holds the full, unfiltered result of the last successful setup query. It stays empty until
     * then, and a null query result also leaves it empty.
     */
    var skuDetailsList: List<SkuDetails> = emptyList()

    interface PurchaseListener {
        fun onPurchaseReady(purchase: Purchase)

        fun onServiceDisconnected()
    }

    interface SkuDetailsListener {
        fun onSkuDetailsLoaded(skuDetails: ArrayList<SkuDetails>)
    }

    /**
     * skuIds is the same list as vipSkus, so the setup query asks for exactly the SKUs that the
     * later filter keeps. emptyList is what handlePurchases partitions against.
     */
    object SkuConstants {
        val vipSkus = listOf("cmoney.wucaishen.autosubscribe.onemonth_vip120")
        val emptyList: List<String> = emptyList()
        val skuIds = vipSkus
    }

    /**
     * Only response code 0 starts the SKU query. Every other code, including 3, is just logged,
     * and no retry happens here.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            0 -> {
                // The scope's context uses the main dispatcher, so the query is moved to IO.
                // skuDetailsList and the listener are then updated back on main.
                launch {
                    val skuDetails = withContext(Dispatchers.IO) {
                        querySkuDetails(this@BillingManager, "subs", SkuConstants.skuIds)
                    }
                    // A null query result is stored and reported as an empty list, so the listener
                    // is still called.
                    val details = skuDetails ?: emptyList()
                    skuDetailsList = details
                    // A new ArrayList is built for each call. If the result held the VIP SKU plus
                    // one other, only the VIP entry would be passed.
                    skuListener?.onSkuDetailsLoaded(
                        details.filterTo(ArrayList()) { skuDetail ->
                            SkuConstants.vipSkus.any { it == skuDetail.sku }
                        }
                    )
                }
            }
            3 -> {
                Log.d("Billing", billingResult.debugMessage)
            }
            else -> {
                Log.d("Billing", billingResult.debugMessage)
            }
        }
    }

    /**
     * Reconnects straight away. The client's next setup result comes back through
     * onBillingSetupFinished.
     */
    override fun onBillingServiceDisconnected() {
        ensureConnected()
    }

    /**
     * Code -1 reconnects, 7 re-queries owned purchases, and 0 handles the delivered list. Any
     * other code is ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            -1 -> ensureConnected()
            7 -> {
                queryPurchases()
            }
            0 -> {
                // toSet drops duplicate purchases. A null list with code 0 does nothing.
                purchases?.let { handlePurchases(it.toSet()) }
            }
        }
    }

    /**
     * Starts a connection only when the client is not ready, so repeated calls do not open
     * parallel connections.
     */
    fun ensureConnected() {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    fun handlePurchases(purchases: Set<Purchase>) {
        // This set collects the purchases whose signature checks out. Pending purchases and
        // unverified ones are left out.
        val invalidPurchases = HashSet<Purchase>(purchases.size)
        purchases.toString()
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val signedData = purchase.originalJson
                val signature = purchase.signature
                // Verify the purchase signature with the app's public key
                var verified = false
                // The signed JSON, the key text and the signature must all be non-empty. Otherwise
                // the purchase is logged and stays unverified.
                if (!TextUtils.isEmpty(signedData)
                    && !TextUtils.isEmpty("YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    && !TextUtils.isEmpty(signature)
                ) {
                    // A missing RSA algorithm becomes a RuntimeException. A bad key spec is logged
                    // and thrown as IOException, which ends the whole handlePurchases call.
                    val key: PublicKey = try {
                        val decodedKey = Base64.decode("YOUR_BASE64_ENCODED_PUBLIC_KEY", Base64.DEFAULT)
                        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException(e)
                    } catch (e: InvalidKeySpecException) {
                        val message = "Invalid key specification: $e"
                        Log.w("IABUtil/Security", message)
                        throw IOException(message)
                    }
                    // A signature that is not valid Base64 yields null. Verification is then
                    // skipped and verified stays false instead of throwing.
                    val signatureBytes: ByteArray? = try {
                        Base64.decode(signature, Base64.DEFAULT)
                    } catch (e: IllegalArgumentException) {
                        Log.w("IABUtil/Security", "Base64 decoding failed.")
                        null
                    }
                    if (signatureBytes != null) {
                        try {
                            // Verifies an SHA1withRSA signature over the UTF-8 bytes of the
                            // original JSON. A mismatch, a key exception or a signature exception
                            // is only logged. Only a missing algorithm aborts.
                            val verifier = Signature.getInstance("SHA1withRSA")
                            verifier.initVerify(key)
                            verifier.update(signedData.toByteArray(Charsets.UTF_8))
                            if (!verifier.verify(signatureBytes)) {
                                Log.w("IABUtil/Security", "Signature verification failed...")
                            } else {
                                verified = true
                            }
                        } catch (e: NoSuchAlgorithmException) {
                            throw RuntimeException(e)
                        } catch (e: InvalidKeyException) {
                            Log.w("IABUtil/Security", "Invalid key specification.")
                        } catch (e: SignatureException) {
                            Log.w("IABUtil/Security", "Signature exception.")
                        }
                    }
                } else {
                    Log.w("IABUtil/Security", "Purchase verification failed: missing data.")
                }
                if (verified) {
                    invalidPurchases.add(purchase)
                }
                continue
            }
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Objects.toString(purchase.skus.getOrNull(0))
            }
        }

        // emptyList holds no SKU, so the predicate is false for every purchase. skusWithSkuDetails
        // is therefore always empty, and every verified purchase lands in validPurchases.
        val (skusWithSkuDetails, validPurchases) = invalidPurchases.partition { purchase ->
            SkuConstants.emptyList.contains(purchase.skus.getOrNull(0))
        }
        Objects.toString(skusWithSkuDetails)
        Objects.toString(validPurchases)
        // Unacknowledged purchases get an acknowledgement. Acknowledged ones go straight to the
        // listener.
        validPurchases.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                val purchaseToken = purchase.purchaseToken
                if (purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }

                val consumeParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                // The acknowledgement runs in its own coroutine, so the loop does not wait for it.
                // These purchases are not passed to the listener here.
                launch { acknowledgePurchase(purchase, consumeParams) }
            } else {
                listener?.onPurchaseReady(purchase)
            }
        }
    }

    fun queryPurchases() {
        // Both queries share this set through CallbackAdapter, which adds each returned purchase
        // list to it. In-app and subscription results therefore merge without duplicates.
        val unconsumedPurchases = HashSet<Purchase>()
        billingClient.queryPurchasesAsync("inapp", CallbackAdapter(unconsumedPurchases, 0))
        // subscriptions are queried only when the client's check succeeds
        var subscriptionsSupported = false
        // A disconnected client (-1) triggers a reconnect and skips subscriptions. Any other code
        // except 0 also skips them.
        when (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode) {
            -1 -> ensureConnected()
            0 -> subscriptionsSupported = true
        }
        if (subscriptionsSupported) {
            billingClient.queryPurchasesAsync("subs", CallbackAdapter(unconsumedPurchases, 1))
        }
        handlePurchases(unconsumedPurchases)
    }

    /**
     * Each read builds a new Job with the main dispatcher, so coroutines launched here start on
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    companion object {
        // Copies the SKU list into an ArrayList for the params builder and throws
        // IllegalArgumentException when skuType is null. It then suspends on the billing library's
        // querySkuDetails extension. The details list is returned whatever the response code, so a
        // failed query yields whatever list the library supplied, possibly null.
        suspend fun querySkuDetails(manager: BillingManager, skuType: String?, list: List<String>): List<SkuDetails>? {
            val skuList = ArrayList(list)
            if (skuType == null) {
                throw IllegalArgumentException("SKU type must be set")
            }
            val params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build()
            val client = manager.billingClient
            val skuDetailsResult = client.querySkuDetails(params)
            val billingResult = skuDetailsResult.billingResult
            val responseCode = billingResult.responseCode
            val skuDetailsList = skuDetailsResult.skuDetailsList
            if (responseCode == 0) {
                skuDetailsList.toString()
            } else {
                billingResult.debugMessage
            }
            return skuDetailsList
        }
    }
}
