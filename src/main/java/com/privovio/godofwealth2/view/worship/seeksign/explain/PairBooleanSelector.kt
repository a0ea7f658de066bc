/*
 * Returns the Boolean second element of a pair, usable as a filter predicate.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

object PairBooleanSelector : (Pair<*, Boolean>) -> Boolean {
    override fun invoke(p1: Pair<*, Boolean>): Boolean {
        val (_, isVisible) = p1
        return isVisible
    }
}
