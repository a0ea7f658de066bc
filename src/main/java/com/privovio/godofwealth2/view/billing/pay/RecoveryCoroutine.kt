package com.privovio.godofwealth2.view.billing.pay

import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.godofwealth2.model.ViewState

suspend fun recovery(viewModel: PurchaseViewModel) {
    viewModel.purchaseStateMutable.value = ViewState.Idle
    viewModel.purchaseUseCase.recoverPurchases(
        targetProduct = PurchaseViewModel.products,
        type = Type.MOBILE_PAID,
    ).onSuccess {
        // Status code 1 emits PendingEvent instead of refetching campaigns; any other code
        // refetches.
        if(it.statusCode == 1) {
            viewModel.purchaseEventMutable.value = PurchaseViewModel.PurchaseEvent.PendingEvent
        }
        else {
            viewModel.fetchCampaign(FetchCampaignCallback(viewModel))
        }
    }.onFailure {
        viewModel.errorMutable.value = it
    }
    // Reset to Empty whether recovery succeeded or failed.
    viewModel.purchaseStateMutable.value = ViewState.Empty
}
