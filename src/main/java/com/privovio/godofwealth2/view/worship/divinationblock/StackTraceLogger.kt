/*
 * Error handler for the degree stream; prints each throwable's stack trace.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

object StackTraceLogger : (Throwable)->Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
