/*
 * Unwraps a Result holding a List; a failed Result rethrows its exception.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

object ListResultMapper : (Any?) -> List<*> {
    override fun invoke(result: Any?): List<*> {
        return (result as Result<*>).getOrThrow() as List<*>
    }

}
