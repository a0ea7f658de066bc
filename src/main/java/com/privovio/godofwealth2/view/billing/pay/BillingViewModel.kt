package com.privovio.godofwealth2.view.billing.pay

import app.account.UserPreferences
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.o0_2
import com.android.billingclient.api.p0_2
import com.privovio.godofwealth2.CallbackConsumer
import com.privovio.godofwealth2.model.ResultConsumer
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.billing.BillingManager
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent

class BillingViewModel(
    val donationRepo: UserPreferences,
    val dispatcher: LoginRepository,
    val billingRepo: BillingManager
) : DisposableViewModel() {

    val paymentState = SingleLiveEvent<ViewState>()
    private val description = SingleLiveEvent<String>()
    private val price = SingleLiveEvent<String>()
    private val productDetail = SingleLiveEvent<PayItemData>()
    val purchaseState = SingleLiveEvent<PurchaseState>()

    init {
        // The listener is set before the billing client is built and connected below.
        billingRepo.listener = object : BillingManager.PurchaseListener {
            override fun onPurchaseReady(purchase: Purchase) {
                // Each ready purchase starts its own verification, added to this view model's
                // disposables.
                addDisposable(VerifyPurchaseAction(this@BillingViewModel, purchase))
            }

            override fun onServiceDisconnected() {
                // A disconnect is reported as Canceled, not Failed.
                purchaseState.value = PurchaseState.Canceled
            }
        }

        // Campaign data loads and LoadingStateOnSubscribe runs on subscription, then
        // RemoteConfigHandler. The result goes to ProductListStateHandler, or to
        // PaymentErrorHandler on error. The lambda returns the observer.
        addDisposable {
            val source = io.reactivex.internal.operators.single.a_2(CampaignDataLoader(this))
            val observed = io.reactivex.internal.operators.single.j_2(source, qk.a_2.a())
                .e(qk.a_2.a())
            val subscribed = io.reactivex.internal.operators.single.d_2(
                observed,
                CallbackConsumer(0, LoadingStateOnSubscribe(this))
            )
            val single = io.reactivex.internal.operators.single.b_2(subscribed, RemoteConfigHandler(this, 0))
            val observer = io.reactivex.internal.observers.e_2(
                ConsumerDispatcher(ProductListStateHandler(this), 0),
                ResultConsumer(0, PaymentErrorHandler)
            )
            // The subscription starts here, while the view model is still being constructed.
            single.a(observer)
            observer
        }
        billingRepo.run {
            // The application context is used so the billing client doesn't hold a reference to an
            // Activity.
            val builder = com.android.billingclient.api.b_2.a_2(context.applicationContext)
            o0_2().a = true
            builder.a = p0_2()
            builder.c = this
            billingClient = builder.a()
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
        // billingRepo is disposed only after the base class's cleanup has run.
        billingRepo.dispose()
    }
}
