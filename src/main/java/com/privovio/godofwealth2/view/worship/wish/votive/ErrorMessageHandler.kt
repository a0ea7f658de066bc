package com.privovio.godofwealth2.view.worship.wish.votive

import com.privovio.godofwealth2.repository.god.remote.exception.TodoException

class ErrorMessageHandler(
    private val viewModel: WishViewModel
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        (error as Throwable).let {
            when(it) {
                is TodoException -> viewModel.mutableMessage.value = it.responseBody?.string() ?: ""
                else -> viewModel.mutableError.value = it
            }
        }
    }
}
