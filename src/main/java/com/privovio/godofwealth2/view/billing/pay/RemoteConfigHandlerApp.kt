package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import io.reactivex.functions.Action

/**
 * The app's branches of the merged class in RemoteConfigHandler.kt, which stays out of the build:
 * its other branches are Firebase Remote Config's activation, In-App Messaging's trigger test, Play
 * services' task bridge, datatransport's event store clean-up and Material's drag handle, whose
 * internals don't exist in the published libraries, and the visit-bind page's SMS result, which
 * VisitBindActivity registers itself.
 *
 * `kind` is read only by run.
 */
class RemoteConfigHandler(@JvmField val captured: Any, @JvmField val kind: Int) : Action {

    override fun run() {
        when (kind) {
            // Only kind 0 targets BillingViewModel; any other kind assumes the votive WishViewModel.
            0 -> {
                val viewModel = captured as BillingViewModel
                viewModel.paymentState.value = ViewState.Empty
            }
            else -> {
                val viewModel = captured as WishViewModel
                viewModel.mutableIsLoading.value = false
            }
        }
    }
}
