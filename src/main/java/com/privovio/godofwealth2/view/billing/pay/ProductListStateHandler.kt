/*
 * Maps a loaded product list onto the billing view model's purchase state, then sets the payment
 * state to Empty whatever the list held.
 */
package com.privovio.godofwealth2.view.billing.pay

import com.android.billingclient.api.SkuDetails
import com.privovio.godofwealth2.model.ViewState

class ProductListStateHandler(
    private val viewModel: BillingViewModel,
) : (List<SkuDetails>?) -> Unit {
    override fun invoke(t: List<SkuDetails>?) {
        // Null and empty lists are handled alike, so a null or zero-item list gives Pending, and a
        // one-item list gives Success.
        if (t.isNullOrEmpty()) {
            viewModel.purchaseState.value = BillingViewModel.PurchaseState.Pending
        } else {
            viewModel.purchaseState.value = BillingViewModel.PurchaseState.Success
        }
        viewModel.paymentState.value = ViewState.Empty
    }
}
