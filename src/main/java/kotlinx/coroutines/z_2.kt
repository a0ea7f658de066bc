/*
 * Extends d2_2 with R(), which returns another z_2 of the same S, and d0().
 */
package kotlinx.coroutines

interface z_2<S> : d2_2<S> {
    fun R(): z_2<S>

    fun d0(): kotlin.coroutines.f
}
