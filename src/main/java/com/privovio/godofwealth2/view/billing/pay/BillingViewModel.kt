/*
 * Links the Play Billing client to UI state. During init, the view model registers a purchase
 * listener on BillingManager and starts a Single that loads campaign data through separate handler
 * objects. It then builds the billing client and connects it. onCleared ends that connection, so
 * the client lives exactly as long as the view model.
 */
package com.privovio.godofwealth2.view.billing.pay

import app.account.UserPreferences
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.billing.BillingManager
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class BillingViewModel(
    val donationRepo: UserPreferences,
    val dispatcher: LoginRepository,
    val billingRepo: BillingManager
) : DisposableViewModel() {

    /**
     * SingleLiveEvent fields deliver each posted value once, for one-off UI events.
     */
    val paymentState = SingleLiveEvent<ViewState>()
    private val description = SingleLiveEvent<String>()
    private val price = SingleLiveEvent<String>()
    private val productDetail = SingleLiveEvent<SkuDetails>()
    val purchaseState = SingleLiveEvent<PurchaseState>()

    init {
        // The listener is assigned before the client is built and connected at the end of init.
        billingRepo.listener = object : BillingManager.PurchaseListener {
            override fun onPurchaseReady(purchase: Purchase) {
                // Each purchase that is ready gets its own VerifyPurchaseAction, which is
                // registered through addDisposable.
                addDisposable(VerifyPurchaseAction(this@BillingViewModel, purchase))
            }

            override fun onServiceDisconnected() {
                // A lost billing service connection is reported to the UI as a canceled purchase.
                purchaseState.value = PurchaseState.Canceled
            }
        }

        // Campaign data loads and LoadingStateOnSubscribe runs on subscription, then
        // RemoteConfigHandler. The result goes to ProductListStateHandler, or to
        // ErrorLogger on error. The lambda returns the observer.
        addDisposable {
            val source = Single.create(CampaignDataLoader(this))
            val observed = source.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
            val subscribed = observed.doOnSubscribe(
                ConsumerDispatcher(LoadingStateOnSubscribe(this), 0)
            )
            val single = subscribed.doFinally(RemoteConfigHandler(this, 0))
            val observer = single.subscribe(
                ConsumerDispatcher(ProductListStateHandler(this), 0),
                ConsumerDispatcher(ErrorLogger, 0)
            )
            observer
        }
        billingRepo.run {
            // Inside run, this refers to billingRepo, so the manager itself receives purchase
            // updates. The application context keeps the client from holding a shorter-lived
            // context.
            billingClient = BillingClient.newBuilder(context.applicationContext)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            ensureConnected()
        }
    }

    sealed class PurchaseState {
        object Pending : PurchaseState()
        object Success : PurchaseState()
        object Canceled : PurchaseState()
        object Failed : PurchaseState()
    }

    override fun onCleared() {
        super.onCleared()
        // billingClient is always assigned in init, so it is set by the time onCleared runs.
        billingRepo.billingClient.endConnection()
    }
}
