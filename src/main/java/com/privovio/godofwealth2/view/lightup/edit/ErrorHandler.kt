package com.privovio.godofwealth2.view.lightup.edit

import com.privovio.godofwealth2.repository.god.remote.exception.TodoException

class ErrorHandler(private val viewModel: LampEditViewModel) : ((Throwable) -> Unit) {

    override fun invoke(e: Throwable) {
        if (e is TodoException) {
            // A missing body gives an empty message; other errors go to error.
            viewModel.errorMessage.value = e.responseBody?.string().orEmpty()
        } else {
            viewModel.error.value = e
        }
    }

}
