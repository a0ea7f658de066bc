/*
 * Runs the mobile-paid purchase flow for one product, with the purchase state set to Idle around
 * the call and to Empty afterward.
 */
package com.privovio.godofwealth2.view.billing.pay

import android.app.Activity
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.godofwealth2.model.ViewState
import products.EventLogger

suspend fun purchase(
    viewModel: PurchaseViewModel,
    activity: Activity,
    product: EventLogger
) {
    // Set before the suspend call, so Idle holds for the whole launch.
    viewModel.purchaseStateMutable.value = ViewState.Idle
    viewModel.purchaseUseCase.launchPurchaseFlow(
        activity = activity,
        product = product,
        type = Type.MOBILE_PAID,
        subjectId = 50,
    ).onSuccess {
        // Launch purchase flow successfully.
        viewModel.loadingFlag.value = true
        // Campaigns are fetched again only after the flow launches.
        viewModel.fetchCampaign(CampaignFetchAction(viewModel))
    }.onFailure {
        // Failed to launch purchase flow.
        it.printStackTrace()
        viewModel.errorMutable.value = it
    }
    // Reached after either branch, because the launch result is returned rather than thrown.
    viewModel.purchaseStateMutable.value = ViewState.Empty
}
