package com.privovio.godofwealth2.view.billing.pay

import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.godofwealth2.model.ViewState

suspend fun recovery(viewModel: PurchaseViewModel) {
    viewModel.purchaseStateMutable.value = ViewState.Idle
    viewModel.purchaseUseCase.recoverPurchases(
        context = emptyList(),
        type = Type.MOBILE_PAID,
    ).onSuccess {
        // A membership that the authorization server does not report as running emits
        // PendingEvent instead of refetching campaigns; a running one refetches.
        if((it.expiredTime ?: 0) <= (it.nowTime ?: 0)) {
            viewModel.purchaseEventMutable.value = PurchaseViewModel.PurchaseEvent.PendingEvent
        }
        else {
            viewModel.fetchCampaign(CampaignFetchAction(viewModel))
        }
    }.onFailure {
        viewModel.errorMutable.value = it
    }
    // Reset to Empty whether recovery succeeded or failed.
    viewModel.purchaseStateMutable.value = ViewState.Empty
}
