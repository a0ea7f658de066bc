package com.privovio.godofwealth2.respository.god.remote

// Wraps a Kotlin function so it can be passed where a consumer, function or predicate is expected.
// [index] tells which call site created the instance.
class GodRemoteMapper(
    val index: Int,
    private val function: (Any?) -> Any?
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * The function's return value is dropped here.
     */
    override fun accept(value: Any?) {
        function(value)
    }

    override fun apply(value: Any): Any? {
        return function(value)
    }

    /**
     * A null or non-Boolean result from the function makes this cast throw.
     */
    override fun test(value: Any): Boolean {
        return function(value) as Boolean
    }
}
