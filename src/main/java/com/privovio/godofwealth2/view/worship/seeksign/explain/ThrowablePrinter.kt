/*
 * Prints a throwable's stack trace, usable as an Rx error callback.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

object ThrowablePrinter : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
