/*
 * Drives Google Play Billing purchases and restores, checking each with the backend before it
 * returns the user's entitlement status. connectBilling must run first, because it builds the
 * lateinit billingClient that every later call uses. A purchase checks that buying is allowed and
 * loads two product lists at once. It then matches the product, opens the billing sheet and
 * suspends until purchaseState holds a LaunchBillingFlow. Next it verifies the receipt by product
 * type and consumes consumables. Recovery collects owned purchases of all three kinds, resubmits
 * them as receipts and consumes consumables. Both paths end by asking authService for the expiry
 * time, and failures come back as Result failures.
 */
package com.privovio.purchase.usecase

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import auth.AuthStatusV2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.privovio.backend2.authorization.service.AuthorizationWebApi
import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import connection.ConnectionState
import coroutines.CoroutineProvider
import errors.ProductError
import extension.toProductError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import products.EventLogger
import products.ProductType
import provider.CoroutineProviderImpl

/**
 * Implements BillingUseCase on top of one BillingClient, using billingService for receipts and
 * authService for the final status.
 */
internal class BillingUseCaseImpl(
    internal val billingService: BillingWeb,

    private val authService: AuthorizationWebApi
) : BillingUseCase {
    private val dispatchers: CoroutineProvider = CoroutineProviderImpl
    /**
     * Set only by connectBilling; calling launchPurchaseFlow, recoverPurchaseV2 or getCurrentState
     * before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var billingClient: BillingClient

    /**
     * Internal and mutable, so code outside this class can also write it. launchBillingFlow
     * depends on that to receive the purchase result.
     */
    internal val purchaseState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)

    private val purchaseStateFlow = purchaseState.asStateFlow()

    /**
     * Receives this instance and is registered as the client's purchases listener in
     * connectBilling.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListenerImpl(this)

    override suspend fun isSubscriptionSupported(): Result<Boolean> {
        // Builds the check URL as the session's domainUrl, then the fixed path, then the platform
        // code. It reads the session twice.
        val isPurchasableApi =
            billingService.getSession().serverConfig.domainUrl + "PurchaseService/CommonMethod/IsPurchasable/" + billingService.getSession().serverConfig.platform.code
        return billingService.isReadyToPurchase(url = isPurchasableApi)
    }

    override suspend fun launchPurchaseFlow(
        activity: Activity,
        product: EventLogger,
        type: Type,
        subjectId: Long
    ): Result<AuthStatusV2> {
        return withContext(dispatchers.job) {
            // Every exception thrown below, including ProductError values and
            // NoSuchElementException from first, ends up as a failed Result.
            runCatching {
                val isReady = isSubscriptionSupported().getOrThrow()
                if (!isReady) {
                    throw ProductError.NotSupported
                }
                // Both tasks start before either is awaited, so they run concurrently. If both
                // fail, the backend list's error is the one reported, because it is unwrapped
                // first.
                val companyProductTask =
                    async(dispatchers.ioDispatcher) { companyProductTask() }
                val productDetailsTask =
                    async(dispatchers.ioDispatcher) { googleProductTask(product = product) }
                val companyProducts = companyProductTask.await().getOrThrow()
                val productDetailsList = productDetailsTask.await().getOrThrow()

                // A product missing from the backend's list or from the store's details fails
                // with the ProductError that purchaseV2Match throws; runCatching reports it.
                val productDetails = withContext(dispatchers.defaultDispatcher) {
                    purchaseV2Match(companyProducts, productDetailsList, product)
                }.second
                val purchaseResult =
                    launchBillingFlow(activity, productDetails).getOrThrow()
                val responseCode = purchaseResult.billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    //  負責這次購買的token
                    val purchase = purchaseResult.purchasesList.first {
                        it.products.contains(product.id)
                    }
                    when (product.productType) {
                        ProductType.Consumable -> {
                            //  消耗性商品
                            val receipt = InAppGoogleReceipt(
                                token = purchase.purchaseToken,
                                productId = product.id
                            )
                            billingService.verifyGoogleInAppReceipt(receipt = receipt).getOrThrow()
                            // Consumes only after the backend has accepted the receipt, so a
                            // rejected receipt leaves the purchase unconsumed and still owned.
                            consumePurchase(purchase).getOrThrow()
                        }

                        ProductType.NonConsumable -> {
                            val receipt = InAppGoogleReceipt(
                                token = purchase.purchaseToken,
                                productId = product.id
                            )
                            billingService.verifyGoogleInAppReceipt(receipt = receipt).getOrThrow()
                        }

                        ProductType.Subscription -> {
                            val receipt = SubGoogleReceipt(
                                token = purchase.purchaseToken,
                                productId = product.id
                            )
                            // The subscription check builds its URL from getApiHost, unlike the
                            // readiness check, which uses domainUrl.
                            billingService.verifyGoogleSubReceipt(
                                receipt = receipt,
                                url = billingService.getSession().getApiHost() + "PurchaseService/Google/VerifySubscriptReceipt"
                            ).getOrThrow()
                            //  訂閱不能Consume
                        }

                        else -> {
                        }
                    }
                } else {
                    //  判斷錯誤種類
                    val error = purchaseResult.billingResult.toProductError()
                    when {
                        // A cancelled result is treated as a possibly pending earlier purchase
                        // only for consumables; every other type rethrows the cancellation.
                        error is ProductError.BillingError.Cancelled -> {
                            //  bypass補單流程
                            val canBypass = product.productType == ProductType.Consumable
                            if (!canBypass) {
                                throw error
                            }

                            val purchaseList =
                                queryOwnedPurchases(product.productType).getOrThrow()
                            // Takes the owned purchase for this product id; it throws if the store
                            // lists none, which ends the call as a failure.
                            val purchase = purchaseList.first {
                                it.products.contains(product.id)
                            }
                            val records = queryPurchaseRecords(purchaseList = listOf(purchase))
                            //  利用InAppGoogleReceipt去做recovery
                            inAppRecoveryTask(records).getOrThrow()
                            // After the old purchase is recovered and consumed, the whole flow
                            // restarts from the top. Its Result is returned directly through
                            // return@withContext, skipping the status lookup below.
                            consumePurchase(purchase).getOrThrow()
                            //  bypass補單流程（消耗性商品）
                            return@withContext launchPurchaseFlow(
                                activity,
                                product,
                                type,
                                subjectId
                            )
                        }

                        else -> {
                            throw error
                        }
                    }
                }
                // Reached only after a successful purchase and verification, or for a product type
                // that skips verification.
                getAuthStatusV2(type, subjectId).getOrThrow()
            }
        }
    }

    override fun getPurchaseStateFlow(): StateFlow<ConnectionState> {
        return purchaseStateFlow
    }

    override fun connectBilling(activity: FragmentActivity) {
        // Acts only from Idle, so repeated calls while Connecting or any later state build no
        // second client.
        if (purchaseStateFlow.value == ConnectionState.Idle) {
            purchaseState.value = ConnectionState.Connecting
            billingClient =
                BillingClient.newBuilder(activity)
                    .enablePendingPurchases()
                    .setListener(purchasesUpdatedListener)
                    .build().apply {
                        startConnection(BillingSetupListener(this@BillingUseCaseImpl))
                    }
        }
    }

    override fun getCurrentState(): Result<Boolean> {
        // Reports whether subscriptions are supported. FEATURE_NOT_SUPPORTED gives success(false),
        // OK gives success(true) and any other code gives a failure.
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        return when (result.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                Result.success(false)
            }

            BillingClient.BillingResponseCode.OK -> {
                Result.success(true)
            }

            else -> {
                Result.failure(result.toProductError())
            }
        }
    }

    override suspend fun recoverPurchases(
        context: List<Purchase>,
        type: Type
    ): Result<AuthStatusV2> {
        // Ignores the purchase list it is given and delegates with a fixed subjectId of 50.
        return recoverPurchaseV2(type = type, subjectId = 50)
    }

    override suspend fun recoverPurchaseV2(
        type: Type,
        subjectId: Long
    ): Result<AuthStatusV2> {
        return withContext(dispatchers.job) {
            runCatching {
                val consumablePurchaseListTask =
                    async(dispatchers.ioDispatcher) { consumablePurchasesTask() }

                val nonConsumablePurchaseListTask =
                    async(dispatchers.ioDispatcher) { nonConsumablePurchasesTask() }

                val subPurchaseListTask =
                    async(dispatchers.ioDispatcher) { subscriptionPurchasesTask() }

                // All three lists are awaited first and unwrapped later. When several fail, the
                // consumable error wins because it is unwrapped first.
                val consumablePurchaseList = consumablePurchaseListTask.await()
                val nonConsumablePurchaseList = nonConsumablePurchaseListTask.await()
                val subPurchaseList = subPurchaseListTask.await()

                /**
                 * Start recovery
                 */
                val consumableRecords = queryPurchaseRecords(consumablePurchaseList.getOrThrow())
                val nonConsumableRecords = queryPurchaseRecords(nonConsumablePurchaseList.getOrThrow())
                val subPurchases = subPurchaseList.getOrThrow()
                val subRecords = withContext(dispatchers.defaultDispatcher) {
                    // Builds one receipt per product id, so a subscription covering two products
                    // yields two receipts that share a token.
                    subPurchases.flatMap { purchase ->
                        purchase.products.map { productId ->
                            SubGoogleReceipt(token = purchase.purchaseToken, productId = productId)
                        }
                    }
                }
                // Consumable and non-consumable receipts go to the backend together as in-app
                // receipts; subscriptions are sent separately.
                val records = mutableListOf<InAppGoogleReceipt>()
                records.apply {
                    addAll(consumableRecords)
                    addAll(nonConsumableRecords)
                }
                val inAppRecoveryTask = async(dispatchers.ioDispatcher) {
                    inAppRecoveryTask(records)
                }
                val subRecoveryTask = async(dispatchers.ioDispatcher) {
                    subscriptionRecoveryTask(subRecords)
                }
                // Both recoveries are awaited before either is unwrapped. A subscription failure
                // is reported ahead of an in-app failure.
                val inAppRecoveryResult = inAppRecoveryTask.await()
                subRecoveryTask.await().getOrThrow()
                inAppRecoveryResult.getOrThrow()

                //  消耗性商品在補單後Consume
                val consumablePurchases = consumablePurchaseList.getOrThrow()
                if (consumablePurchases.isNotEmpty()) {
                    // Consumables are consumed only after both recoveries succeed. Each consume's
                    // Result is ignored here, so a failed consume does not fail the recovery.
                    for (purchase in consumablePurchases) {
                        consumePurchase(purchase)
                    }
                }
                val authStatus = getAuthStatusV2(type, subjectId).getOrThrow()
                authStatus
            }
        }
    }

    /**
     * 消耗性商品 InApp
     */
    private suspend fun consumePurchase(purchase: Purchase): Result<String> {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Runs consumePurchaseResult with these params on the IO dispatcher; its result decides
        // success below.
        val result = withContext(Dispatchers.IO) {
            return@withContext consumePurchaseResult(params)
        }
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Returns the consumed token, or an empty string if the result carries none.
            Result.success(result.purchaseToken ?: "")
        } else {
            Result.failure(result.billingResult.toProductError())
        }
    }

    /**
     * Purchase加入到PurchaseStateFlow
     */
    private suspend fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails
    ): Result<PurchasesResult> {
        return withContext(dispatchers.job) {
            runCatching {
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                // Subscriptions use only their first offer's token. For in-app products
                // subscriptionOfferDetails is null, so no offer token is set.
                productDetails.subscriptionOfferDetails?.firstOrNull()?.let {
                    productDetailsParams.setOfferToken(it.offerToken)
                }
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                    .build()
                // Moving to Launching first clears any LaunchBillingFlow left by an earlier
                // purchase; otherwise first() below would return that old result immediately.
                purchaseState.value = ConnectionState.Launching
                // The BillingResult returned here is not checked. The outcome is read only from
                // purchaseState, so this suspends until some code sets a LaunchBillingFlow state.
                billingClient.launchBillingFlow(activity, billingFlowParams)
                //  等待PurchasesUpdatedListener回傳購買結果
                purchaseStateFlow.filterIsInstance<ConnectionState.LaunchBillingFlow>().first().value
            }
        }
    }

    private suspend fun getAuthStatusV2(
        type: Type,
        subjectId: Long
    ): Result<AuthStatusV2> {
        return kotlin.runCatching {
            // Maps the server's expiredTime and serverTime into AuthStatusV2 and keeps the whole
            // response as its status.
            val status: ExpiredTime = authService.getExpiredTime(type, subjectId).getOrThrow()
            AuthStatusV2(
                expiredTime = status.expiredTime,
                nowTime = status.serverTime,
                status = status
            )
        }
    }

    /**
     * 依照ProductType查詢所有購買紀錄
     */
    internal suspend fun queryOwnedPurchases(productType: ProductType): Result<List<Purchase>> {
        val result = withContext(Dispatchers.IO) {
            purchaseResultTask(productType)
        }
        // Returns the owned purchases only on OK; any other response code becomes the ProductError
        // for that result.
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Result.success(result.purchasesList)
        } else {
            Result.failure(result.billingResult.toProductError())
        }
    }

    internal suspend fun queryProductInfo(product: EventLogger): Result<List<ProductDetails>> {
        // Asks for details of exactly one product, using the product type's value as the store's
        // product type.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.id)
                .setProductType(product.productType.value)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        val result = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null details list becomes an empty one, so the match step sees an empty list
            // rather than null.
            Result.success(result.productDetailsList ?: emptyList())
        } else {
            Result.failure(result.billingResult.toProductError())
        }
    }

    private suspend fun queryPurchaseRecords(purchaseList: List<Purchase>): List<InAppGoogleReceipt> {
        return withContext(dispatchers.defaultDispatcher) {
            // Flattens purchases into one receipt per product id. For example, two purchases with
            // one and two products give three receipts.
            purchaseList.flatMap { purchase ->
                purchase.products.map { productId ->
                    InAppGoogleReceipt(token = purchase.purchaseToken, productId = productId)
                }
            }
        }
    }
}
