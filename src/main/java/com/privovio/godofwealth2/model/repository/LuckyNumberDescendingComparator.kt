/*
 * Orders name–number pairs by number, largest first, ignoring the name.
 */
package com.privovio.godofwealth2.model.repository

class LuckyNumberDescendingComparator : Comparator<Pair<String, Int>> {
    override fun compare(p1: Pair<String, Int>, p2: Pair<String, Int>): Int = p2.second.compareTo(p1.second)
}
