package com.privovio.godofwealth2.respository.god.remote

import com.google.android.gms.tasks.OnSuccessListener

// Wraps a Kotlin function so it can be used as a mapping function or a success listener.
class EventDispatcher(
    private val function: (Any?) -> Any?
) : io.reactivex.functions.Function<Any?, Any?>, OnSuccessListener<Any?> {

    override fun apply(value: Any): Any? {
        return function(value)
    }

    /**
     * The function's return value is dropped here, unlike apply.
     */
    override fun onSuccess(result: Any?) {
        function(result)
    }

}
