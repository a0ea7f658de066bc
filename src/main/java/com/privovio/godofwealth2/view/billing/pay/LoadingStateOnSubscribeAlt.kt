/*
 * Subscribe-time hook that puts the billing view model's payment state into Idle.
 */
package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.model.ViewState
import io.reactivex.disposables.Disposable

class LoadingStateOnSubscribeAlt(
    private val viewModel: BillingViewModel,
) : (Disposable) -> Unit {
    /**
     * The disposable is ignored; only subscribing matters.
     */
    override fun invoke(t: Disposable) {
        viewModel.paymentState.value = ViewState.Idle
    }
}
