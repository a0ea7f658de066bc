package com.privovio.godofwealth2.view.billing.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountState
import app.account.UserPreferences
import app.billing.BillingRepository
import app.event.EventLogger
import app.purchase.PurchaseUiState
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.usecase.LightUpUseCase
import com.privovio.purchase.usecase.BillingUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PurchaseViewModel(
    private val loginManager: UserPreferences,
    private val billingRepository: BillingRepository,
    val purchaseUseCase: BillingUseCase,
    private val memberUseCase: LightUpUseCase
) : DisposableViewModel() {

    private val _loginPrompt = SingleLiveEvent<String>()
    private val _purchaseState = SingleLiveEvent<ViewState>()
    val purchaseState: SingleLiveEvent<ViewState>
        get() = _purchaseState

    private val _purchaseSucceeded = SingleLiveEvent<Boolean>()
    val purchaseSucceeded: SingleLiveEvent<Boolean>
        get() = _purchaseSucceeded

    private val _billingState = MutableLiveData<PurchaseUiState>()
    val billingState: LiveData<PurchaseUiState>
        get() = _billingState

    private val _error = SingleLiveEvent<Throwable>()
    val error: SingleLiveEvent<Throwable>
        get() = _error

    sealed class PurchaseEvent {
        object PendingEvent : PurchaseEvent()
        object SuccessEvent : PurchaseEvent()
        object FailureEvent : PurchaseEvent()
        object CancelledEvent : PurchaseEvent()
    }

    private val _readMe = SingleLiveEvent<Boolean>()

    private val _purchaseEvent = SingleLiveEvent<PurchaseEvent>()
    val purchaseEvent: SingleLiveEvent<PurchaseEvent>
        get() = _purchaseEvent

    init {
        // A logged-out user only gets the login prompt; billing is never queried and the purchase
        // state flow is never collected.
        val isLoggedOut = loginManager.accountState() is AccountState.LoggedOut
        //是否登入
        if (isLoggedOut) {
            _loginPrompt.value = "請登入再進行購買"
        } else {
            // The purchase state is Idle while the two checks run and becomes Empty once both have
            // returned.
            viewModelScope.launch {
                _purchaseState.value = ViewState.Idle
                // A failed check counts as false, so purchaseSucceeded is true only when
                // subscriptions are supported and the current state check succeeds with true.
                val isSubscriptionSupported =
                    purchaseUseCase.isSubscriptionSupported().getOrDefault(false)
                val connectResult = purchaseUseCase.getCurrentState().getOrDefault(false)

                _purchaseSucceeded.value = isSubscriptionSupported && connectResult
                _purchaseState.value = ViewState.Empty
            }
            // Every emitted state is copied into billingState, which keeps the latest value.
            // Collection stops when viewModelScope is cancelled.
            purchaseUseCase.getPurchaseStateFlow()
                .onEach { purchaseState ->
                    _billingState.value = purchaseState
                    when (purchaseState) {
                        PurchaseUiState.Cancelled,
                        PurchaseUiState.Idle,
                        is PurchaseUiState.Error,
                        PurchaseUiState.Loading,
                        PurchaseUiState.Success -> {
                        }
                    }
                }
                .launchIn(viewModelScope)
        }

    }

    companion object {
        val defaultProducts = listOf(
            EventLogger(),
        )
    }
}
