/*
 * Wraps a Kotlin (Any?) -> Any? lambda so RxJava can use it as a mapping Function or a filtering
 * Predicate. In apply, kind picks the type that the lambda's result is cast to, so a kind that
 * does not match the result throws ClassCastException at the cast. test casts the result to
 * Boolean whatever the kind.
 */
package com.privovio.godofwealth2.model.usecase

import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberWithoutReceiptResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.updatelamp.UpdateGodLampResponseBody
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class RxLambdaAdapter(
    private val kind: Int,
    private val function: kotlin.Function1<Any?, Any?>
) : Function<Any, Any?>, Predicate<Any> {
    override fun apply(o: Any): Any? {
        return when (kind) {
            // FortuneUserFetcher passes kind 0 together with GodLampMapper.
            0    -> function.invoke(o) as GodLamp
            1    -> function.invoke(o) as Result<*>
            2    -> function.invoke(o) as BecomeMemberWithoutReceiptResponseBody.Data
            3    -> function.invoke(o) as GodLamp
            4    -> function.invoke(o) as UpdateGodLampResponseBody
            // Kind 7 and every unlisted kind cast to List, so they behave the same.
            7    -> function.invoke(o) as List<*>
            else -> function.invoke(o) as List<*>
        }
    }

    override fun test(o: Any): Boolean {
        return when (kind) {
            // Both branches cast to Boolean, so kind 5 behaves like every other kind.
            5 -> function.invoke(o) as Boolean
            else -> function.invoke(o) as Boolean
        }
    }

}
