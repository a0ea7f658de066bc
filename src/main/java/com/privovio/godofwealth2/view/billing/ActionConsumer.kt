package com.privovio.godofwealth2.view.billing

import cache.CacheItem
import cache.CacheRepository
import io.reactivex.internal.operators.maybe.d_2
import ok.h_2
import uk.c

class ActionConsumer(
    private val target: Any,
    private val type: Int
) : c<Any> {

    override fun accept(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (type) {
            // Types 0 to 15 treat target as a one-argument function and pass the value on; any
            // other type treats it as a CacheRepository.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                (target as (Any?) -> Unit).invoke(t)
            }
            else -> {
                // On error the cached value is replaced by an empty source
                val repository = target as CacheRepository
                repository.cachedItem = d_2.a as h_2<CacheItem>
            }
        }
    }
}
