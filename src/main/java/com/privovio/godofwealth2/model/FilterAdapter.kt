/*
 * Adapts one lambda to RxJava's Consumer, Function and Predicate; every when branch calls the same
 * lambda, so mOperator never changes the outcome. accept drops the result, apply returns it, and
 * test casts it to Boolean.
 */
package com.privovio.godofwealth2.model

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FilterAdapter<T : Any, R : Any>(
    private val mOperator  : Int,
    private val mOnWhich : (T) -> R,
) : Consumer<T>, Function<T, R>, Predicate<T> {
    override fun accept(t: T) {
        when(mOperator) {
            0 -> mOnWhich(t)
            1 -> mOnWhich(t)
            2 -> mOnWhich(t)
            3 -> mOnWhich(t)
            4 -> mOnWhich(t)
            5 -> mOnWhich(t)
            6 -> mOnWhich(t)
            7 -> mOnWhich(t)
            else -> mOnWhich(t)
        }
    }
    override fun test(t: T): Boolean {
        return when(mOperator) {
            // A lambda that returns a non-Boolean makes this cast throw ClassCastException.
            3 -> mOnWhich(t) as Boolean
            else -> mOnWhich(t) as Boolean
        }
    }
    override fun apply(t: T): R {
        return when(mOperator) {
            0 -> mOnWhich(t)
            1 -> mOnWhich(t)
            else -> mOnWhich(t)
        }
    }
}
