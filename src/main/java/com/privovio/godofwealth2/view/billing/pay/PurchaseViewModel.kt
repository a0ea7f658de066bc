/*
 * Holds the purchase screen's state. On creation it checks whether the user is logged out and, if
 * so, only posts a login prompt; otherwise it checks billing support and mirrors the billing
 * connection flow into LiveData. Purchase, notification-cancel and restore calls hand this view
 * model to purchase, cancelLightUpNotification and recovery. The support check runs once, in init,
 * so observers get its result only after that coroutine finishes.
 */
package com.privovio.godofwealth2.view.billing.pay

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountState
import app.account.UserPreferences
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.billing.BillingManager
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.model.usecase.LightUpUseCase
import com.privovio.purchase.usecase.BillingUseCase
import connection.ConnectionState
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import products.EventLogger
import products.ProductType

class PurchaseViewModel(
    val loginManager: UserPreferences,
    val billingRepository: LoginRepository,
    val purchaseUseCase: BillingUseCase,
    val memberUseCase: LightUpUseCase
) : DisposableViewModel() {

    val loginPromptMutable = SingleLiveEvent<String>()
    val purchaseStateMutable = SingleLiveEvent<ViewState>()
    /**
     * Idle while the init check runs and Empty once it has finished; init never sets it for a
     * logged-out user.
     */
    val purchaseState: SingleLiveEvent<ViewState>
        get() = purchaseStateMutable

    /**
     * True only when subscriptions are supported and getCurrentState reports true; a failed call
     * counts as false, so any error yields false.
     */
    private val _purchaseSucceeded = SingleLiveEvent<Boolean>()
    val purchaseSucceeded: SingleLiveEvent<Boolean>
        get() = _purchaseSucceeded

    /**
     * Latest billing connection state from getPurchaseStateFlow; MutableLiveData keeps the last
     * value for observers that attach later.
     */
    private val _billingState = MutableLiveData<ConnectionState>()
    val billingState: LiveData<ConnectionState>
        get() = _billingState

    val errorMutable = SingleLiveEvent<Throwable>()
    val error: SingleLiveEvent<Throwable>
        get() = errorMutable

    /**
     * Purchase outcomes carried by purchaseEvent; because the class is sealed, a when over these
     * four objects needs no else branch.
     */
    sealed class PurchaseEvent {
        object PendingEvent : PurchaseEvent()
        object SuccessEvent : PurchaseEvent()
        object FailureEvent : PurchaseEvent()
        object CancelledEvent : PurchaseEvent()
    }

    val loadingFlag = SingleLiveEvent<Boolean>()

    val purchaseEventMutable = SingleLiveEvent<PurchaseEvent>()
    val purchaseEvent: SingleLiveEvent<PurchaseEvent>
        get() = purchaseEventMutable

    init {
        val isLoggedOut = loginManager.accountState is AccountState.LoggedOut
        //是否登入
        if (isLoggedOut) {
            loginPromptMutable.value = "請登入再進行購買"
        } else {
            // Idle is set before the two suspending checks and Empty after them, so a view can
            // show loading in between; the coroutine is cancelled with the view model.
            viewModelScope.launch {
                purchaseStateMutable.value = ViewState.Idle
                val isSubscriptionSupported =
                    purchaseUseCase.isSubscriptionSupported().getOrDefault(false)
                val connectResult = purchaseUseCase.getCurrentState().getOrDefault(false)

                _purchaseSucceeded.value = isSubscriptionSupported && connectResult
                purchaseStateMutable.value = ViewState.Empty
            }
            // Collected in viewModelScope, so each emitted state reaches billingState until the
            // view model is cleared.
            purchaseUseCase.getPurchaseStateFlow()
                .onEach { purchaseState ->
                    _billingState.value = purchaseState
                    when (purchaseState) {
                        else -> {
                        }
                    }
                }
                .launchIn(viewModelScope)
        }

    }

    /** Starts the purchase of the membership; the dialog's buy and advertisement clicks call it. */
    fun startPurchase(activity: Activity, logPage: LogPage) {
        // Always buys products.first(), the single subscription entry in the companion list.
        viewModelScope.launch { purchase(this@PurchaseViewModel, activity, products.first()) }
    }

    /** A paid member needs no light-up reminder: it is cancelled. */
    fun updateNotificationStatus() {
        viewModelScope.launch { cancelLightUpNotification(this@PurchaseViewModel) }
    }

    /** Restores the member's purchases, after the restore alert's confirm. */
    suspend fun reset() = recovery(this)

    /** Runs the member-state fetch, kept with this view model's other subscriptions. */
    fun fetchCampaign(action: () -> Disposable) = addDisposable(action)

    companion object {
        // Holds one entry, the first SKU of vipSkus as a subscription; first() throws
        // NoSuchElementException if vipSkus is empty when the companion is first accessed.
        val products = listOf(
            EventLogger(BillingManager.SkuConstants.vipSkus.first(), ProductType.Subscription),
        )
    }
}
