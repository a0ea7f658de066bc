/*
 * Adapts one Kotlin function to the RxJava Consumer, Function and Predicate interfaces and to the
 * Play services OnFailureListener, so a single lambda can be passed wherever any of them is
 * expected. test needs a Boolean result, and onFailure calls the handler with an empty string and
 * then logs.
 */
package com.privovio.godofwealth2.model

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import logging.AppLogger

// Wraps a Kotlin function as callback interfaces; kind selects the result type in apply.
class ConsumerAdapter(
    private val kind: Int,
    private val handler: (Any?) -> Any?
) : Consumer<Any>, OnFailureListener, Function<Any, Any?>, Predicate<Any> {

    override fun accept(value: Any) {
        // Every branch calls the handler the same way, so kind has no effect on accept.
        when (kind) {
            0 -> handler(value)
            1 -> handler(value)
            2 -> handler(value)
            3 -> handler(value)
            4 -> handler(value)
            5 -> handler(value)
            6 -> handler(value)
            7 -> handler(value)
            8 -> handler(value)
            9 -> handler(value)
            else -> handler(value)
        }
    }

    override fun apply(value: Any): Any? {
        return when (kind) {
            // Kind 0 expects a Map, kind 1 a Result, and any other kind a List. A non-null result
            // of another type throws ClassCastException, while null passes.
            0 -> handler(value) as Map<*, *>?
            1 -> handler(value) as Result<*>?
            else -> handler(value) as List<*>?
        }
    }

    override fun onFailure(e: Exception) {
        // The exception is not passed on; the handler only receives an empty string.
        handler("")
        AppLogger.log("Convert to short dynamic link failed!")
    }

    /**
     * A null or non-Boolean handler result throws instead of returning false.
     */
    override fun test(value: Any): Boolean = handler(value) as Boolean
}
