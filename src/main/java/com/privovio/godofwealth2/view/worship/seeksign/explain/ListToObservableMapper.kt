/*
 * Wraps a list of pairs as an Observable that emits each pair in list order, returned typed as
 * Any.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import io.reactivex.rxkotlin.toObservable

object ListToObservableMapper : (List<Pair<*, *>>) -> Any {
    override fun invoke(p1: List<Pair<*, *>>): Any {
        return p1.toObservable()
    }
}
