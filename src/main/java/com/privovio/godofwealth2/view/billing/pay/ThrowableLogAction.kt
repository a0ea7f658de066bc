package com.privovio.godofwealth2.view.billing.pay

import errors.ErrorReporter

/**
 * Holds no state, so the shared INSTANCE can serve every caller.
 */
class ThrowableLogAction : (Throwable) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = ThrowableLogAction()
    }

    override fun invoke(value: Throwable) {
        ErrorReporter.report(value)
    }
}
