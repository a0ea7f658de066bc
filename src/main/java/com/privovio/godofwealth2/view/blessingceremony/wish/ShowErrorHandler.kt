package com.privovio.godofwealth2.view.blessingceremony.wish

import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import logging.AppLogger

internal object ShowErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e is TodoException) {
            AppLogger.errorMessage(e.responseBody?.string().orEmpty())
        } else {
            AppLogger.errorMessage(e.message.toString())
        }
    }
}
