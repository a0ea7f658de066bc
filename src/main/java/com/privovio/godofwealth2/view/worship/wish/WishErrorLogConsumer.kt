package com.privovio.godofwealth2.view.worship.wish

import com.privovio.godofwealth2.repository.god.remote.exception.TodoException

class WishErrorLogConsumer(private val viewModel: WishViewModel): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (e is TodoException) {
            viewModel.contentEvent.value = e.getResponseBody()?.string() ?: ""
        } else {
            e.printStackTrace()
            viewModel.errorEvent.value = e
        }
    }
}
