/*
 * Records each Throwable it receives with Firebase Crashlytics. INSTANCE is one shared, stateless
 * instance.
 */
package com.privovio.godofwealth2.view.billing.pay

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ThrowableLogAction : (Throwable) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = ThrowableLogAction()
    }

    override fun invoke(value: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(value)
    }
}
