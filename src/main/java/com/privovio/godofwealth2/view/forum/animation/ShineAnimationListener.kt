/*
 * Resets a ShineView around each run of its animation. Start makes the paint fully opaque. End
 * zeroes the click value, alpha and radius and detaches the animation. If the button has an
 * activity, it posts a runnable built from the view and button to the UI thread; otherwise it logs
 * a request to init.
 */
package com.privovio.godofwealth2.view.forum.animation

import android.animation.Animator
import androidx.room.f
import animator.SimpleAnimatorListener
import logging.AppLogger

internal class ShineAnimationListener(private val shineView: ShineView,
                                      private val shineButton: ShineButton) : SimpleAnimatorListener() {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // set all value 0
        shineView.clickValue = 0f
        shineView.paint?.alpha = 0
        shineView.radius = 0f
        shineView.clearAnimation()
        shineView.setAnimation(null)
        val activity = shineButton.activity
        if (activity != null) {
            activity.runOnUiThread(f(1,shineView,shineButton))
        } else {
            AppLogger.logArgs(shineButton.tag, arrayOf("Please init."))
        }
        // Redraws in either branch, so the zeroed state is drawn.
        shineView.invalidate()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        shineView.paint?.alpha = 255
    }
}
