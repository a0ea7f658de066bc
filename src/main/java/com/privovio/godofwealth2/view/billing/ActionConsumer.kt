package com.privovio.godofwealth2.view.billing

import io.reactivex.functions.Consumer

class ActionConsumer(
    private val target: Any,
    private val type: Int
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (type) {
            // Types 0 to 15 treat target as a one-argument function and pass the value on.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                (target as (Any?) -> Unit).invoke(t)
            }
        }
    }
}
