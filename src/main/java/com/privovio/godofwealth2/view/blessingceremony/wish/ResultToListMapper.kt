/*
 * Unwraps a Result so that failures become exceptions, which RxJava routes to onError.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

internal object ResultToListMapper : (Result<List<*>>) -> List<*> {
    override fun invoke(result: Result<List<*>>): List<*> {
        return result.getOrThrow()
    }
}
