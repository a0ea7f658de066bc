package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.model.ViewState
import io.reactivex.disposables.Disposable

class SetPaidStateAction(
    private val viewModel: PurchaseViewModel
) : (Disposable) -> Unit {

    /**
     * The argument is ignored; any call sets the purchase state to Idle (loading).
     */
    override fun invoke(disposable: Disposable) {
        viewModel.purchaseStateMutable.value = ViewState.Idle
    }
}
