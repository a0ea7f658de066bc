/*
 * Ignores the Disposable it receives and resets the view model's state to ViewState.Idle; its
 * parameter type fits an RxJava subscription callback.
 */
package com.privovio.godofwealth2.view.lightup.edit

import com.privovio.godofwealth2.model.ViewState
import io.reactivex.disposables.Disposable

class DefaultStateSetter(private val viewModel: LampEditViewModel) : ((Disposable) -> Unit) {

    override fun invoke(event: Disposable) {
        viewModel.state.value = ViewState.Idle
    }

}
