/*
 * Unwraps a Result as a String; a failed Result rethrows its exception.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

object StringResultMapper : (Any?) -> String {
    override fun invoke(result: Any?): String {
        return (result as Result<*>).getOrThrow() as String
    }

}
