/*
 * Ignores the list it receives and sets the view model's mutableResult to ViewState.Empty.
 */
package com.privovio.godofwealth2.view.worship.wish

import com.privovio.godofwealth2.model.ViewState

/**
 * 還願送出成功
 */
class VotiveSuccessConsumer(private val viewModel: WishViewModel) : (List<*>) -> Unit {
    override fun invoke(result: List<*>) {
        viewModel.mutableResult.value = ViewState.Empty
    }
}
