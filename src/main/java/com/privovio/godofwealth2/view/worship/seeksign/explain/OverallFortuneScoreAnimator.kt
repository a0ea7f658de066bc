package com.privovio.godofwealth2.view.worship.seeksign.explain

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleObserver

class OverallFortuneScoreAnimator : LifecycleObserver {
    val animator: ValueAnimator = ValueAnimator()

    fun animateScore(score: Int, block: (value: Int) -> Unit) {
        // Cancel and drop old listeners first, so a repeat call restarts from 0 and never feeds
        // the previous block.
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.setIntValues(0, score)
        animator.duration = 3000L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            block.invoke(it.animatedValue as Int)
        }
        animator.start()
    }
}
