/*
 * Runs when the wish stream is subscribed and sets the view model's result back to idle, ignoring
 * the disposable.
 */
package com.privovio.godofwealth2.view.worship.wish

import com.privovio.godofwealth2.model.ViewState
import io.reactivex.disposables.Disposable

class ResetWishStateAction(private val viewModel: WishViewModel): Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        viewModel.mutableResult.value = ViewState.Idle
    }
}
