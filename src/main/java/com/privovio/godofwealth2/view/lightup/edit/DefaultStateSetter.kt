package com.privovio.godofwealth2.view.lightup.edit

import com.privovio.godofwealth2.model.ViewState
import reactive.SubscriptionHandle

class DefaultStateSetter(private val viewModel: LampEditViewModel) : ((SubscriptionHandle) -> Unit) {

    /**
     * The handle is ignored; only the state is reset to Idle.
     */
    override fun invoke(event: SubscriptionHandle) {
        viewModel.state.value = ViewState.Idle
    }

}
