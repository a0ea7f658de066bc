/*
 * Turns the end of an animation into a burner-check event on the activity's view model; the start,
 * repeat and cancel callbacks do nothing.
 */
package com.privovio.godofwealth2.view.blessingceremony.incensestick

import android.animation.Animator

import incense.CheckBurnerViewEvent

class IncenseAnimatorListener(val activity: BCIncenseStickActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        activity.viewModel.emitEvent(CheckBurnerViewEvent)
    }
}
