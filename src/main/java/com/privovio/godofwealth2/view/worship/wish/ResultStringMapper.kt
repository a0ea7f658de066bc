/*
 * Unwraps a Result's string and rethrows any failure so the stream errors.
 */
package com.privovio.godofwealth2.view.worship.wish

object ResultStringMapper: Function1<Result<String>, String> {
    override fun invoke(result: Result<String>) = result.getOrThrow()
}
