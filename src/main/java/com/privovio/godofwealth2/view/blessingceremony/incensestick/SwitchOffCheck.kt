/*
 * Returns true when the activity's spark animation is not running and false while it is.
 */
package com.privovio.godofwealth2.view.blessingceremony.incensestick

class SwitchOffCheck(private val activity: BCIncenseStickActivity) : Function1<Unit, Boolean> {
    override fun invoke(p1: Unit): Boolean {
        return !activity.binding.sparkAnimation.isAnimating
    }
}
