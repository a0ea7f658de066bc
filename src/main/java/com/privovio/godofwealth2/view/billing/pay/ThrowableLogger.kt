/*
 * Logs any throwable as a warning through AppLogger.
 */
package com.privovio.godofwealth2.view.billing.pay

import logging.AppLogger

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.w(throwable)
    }
}
