/*
 * Sets the view model's result to ViewState.Idle; the argument must be a Disposable, or the cast
 * throws.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

import com.privovio.godofwealth2.model.ViewState
import io.reactivex.disposables.Disposable

class ResetStateSetter (
    private val viewModel: WishViewModel
) : (Any?) -> Unit {
    override fun invoke(disposable: Any?) {
        (disposable as Disposable).run {
            viewModel.mutableResult.value = ViewState.Idle
        }
    }
}
