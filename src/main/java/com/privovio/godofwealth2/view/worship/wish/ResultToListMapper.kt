/*
 * Unwraps a Result into its list, rethrowing the stored exception on failure.
 */
package com.privovio.godofwealth2.view.worship.wish

object ResultToListMapper : (Result<List<*>>) -> List<*> {
    override fun invoke(result: Result<List<*>>): List<*> = result.getOrThrow()
}
