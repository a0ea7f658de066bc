/*
 * Logs a debug message whenever the observed Boolean is false; true is ignored.
 */
package com.privovio.godofwealth2.view.billing.pay

import logging.AppLogger

object BillingSupportChecker: (Boolean) -> Unit {
    override fun invoke(supported: Boolean) {
        if (!supported) {
            AppLogger.d("不支援購買")
        }
    }
}
