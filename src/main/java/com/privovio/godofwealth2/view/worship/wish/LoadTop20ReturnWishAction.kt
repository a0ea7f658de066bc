/*
 * An Rx Action whose run launches the view model's top-20 return-wish load in viewModelScope,
 * starting from an empty list.
 */
package com.privovio.godofwealth2.view.worship.wish

import androidx.lifecycle.viewModelScope
import io.reactivex.functions.Action
import kotlinx.coroutines.launch

/**
 * 重新讀取還願跑馬燈 (前 20 筆還願)
 */
class LoadTop20ReturnWishAction(private val viewModel: WishViewModel) : Action {
    override fun run() {
        viewModel.viewModelScope.launch {
            viewModel.loadTop20ReturnWishItems(mutableListOf())
        }
    }
}
