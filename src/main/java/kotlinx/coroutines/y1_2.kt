/*
 * Declares an l1_2 subtype whose Y() supplies a CancellationException.
 */
package kotlinx.coroutines

import java.util.concurrent.CancellationException

interface y1_2 : l1_2 {
    fun Y(): CancellationException
}
