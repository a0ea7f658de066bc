/*
 * Error handler that prints each throwable's stack trace and does nothing else.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

object ErrorLogger : (Throwable)->Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
