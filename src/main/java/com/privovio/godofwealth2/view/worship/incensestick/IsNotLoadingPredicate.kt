/*
 * Predicate on Unit that returns true only while the activity's spark animation is not playing.
 */
package com.privovio.godofwealth2.view.worship.incensestick

class IsNotLoadingPredicate(
    private val activity: IncenseStickActivity
) : Function1<Unit, Boolean> {
    override fun invoke(p1: Unit): Boolean {
        return !activity.binding.sparkAnimation.isAnimating()
    }
}
