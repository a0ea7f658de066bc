/*
 * Prints each Throwable's stack trace to standard error through printStackTrace.
 */
package com.privovio.godofwealth2.view.lightup.edit

object StackTracePrinter : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
