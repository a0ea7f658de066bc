/*
 * Lets a Kotlin one-argument function be used where RxJava expects a Consumer. accept calls the
 * function held in `captured` and drops its return value. `kind` only selects the branch, and
 * every listed branch does the same thing.
 */
package com.privovio.godofwealth2.view.billing.pay

import io.reactivex.functions.Consumer

/**
 * Kinds 0 to 10 all invoke `captured` as a function with `o`.
 */
class ConsumerDispatcher(@JvmField val captured: Any, @JvmField val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        // A kind outside 0 to 10 matches no branch, so accept returns without calling anything and
        // o is dropped.
        when (kind) {
            0 -> {
                // The cast only checks that `captured` is a one-argument function. Its parameter
                // type is erased, so a wrong o fails inside the function itself.
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            1 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            2 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            3 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            4 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            5 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            6 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            7 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            8 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            9 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            10 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
        }
    }
}
