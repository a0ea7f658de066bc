package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.model.ViewState

class SetPaidStateAction(
    private val viewModel: PayViewModel
) : (rk.b_2) -> Unit {

    /**
     * The argument is ignored; any call sets the purchase state to Loading.
     */
    override fun invoke(disposable: rk.b_2) {
        viewModel.purchaseStateMutable.value = ViewState.Loading
    }
}
