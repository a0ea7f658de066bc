/*
 * Supplies a coroutine exception handler that receives uncaught coroutine exceptions and does
 * nothing with them.
 */
package com.privovio.data_logdatarecorder.recorder

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Define handler when coroutines have errors
 */
internal class ErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * Returns Unit without logging or rethrowing, so the exception ends here.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}
