package com.privovio.godofwealth2.view.billing.pay

import com.android.billingclient.api.SkuDetails
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.lightup.edit.LampEditViewModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action

/**
 * The app's branches of the merged class in CampaignDataLoader.kt, which stays out of the build:
 * its other branches are Facebook's on-device model loader, Firebase In-App Messaging's campaign
 * fetch, Crashlytics' native component and analytics proxy and Material's SearchView insets, whose
 * internals don't exist in the published libraries.
 *
 * One object serves several callback interfaces. Each override casts `captured` to the type it
 * needs, so an instance works only through the interface matching the object it was built with;
 * any other call throws ClassCastException.
 */
class CampaignDataLoader(@JvmField val captured: Any) : SingleOnSubscribe<List<SkuDetails>>, Action {

    /**
     * The billing view model's product list: the billing manager's SKU listener completes it.
     */
    override fun subscribe(emitter: SingleEmitter<List<SkuDetails>>) {
        (captured as BillingViewModel).billingRepo.skuListener = SkuDetailsCallback(emitter)
    }

    override fun run() {
        val viewModel = captured as LampEditViewModel
        viewModel.state.value = ViewState.Empty
    }
}
