/*
 * Drives one reusable ValueAnimator that counts an integer score over three seconds with
 * deceleration, either through a caller's callback or straight into a progress bar and its text.
 * Each start cancels the running animation and drops its listeners first, so only the latest run
 * updates anything. startAnimator also records its target in the state's previousValue, so the
 * next run starts from where this one was aimed. As a lifecycle observer, it stops the animator
 * and clears its listeners on destroy.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import fortune.OverallFortune
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import android.widget.TextView
import android.widget.ProgressBar
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class OverallFortuneScoreAnimator : LifecycleObserver {
    val animator: ValueAnimator = ValueAnimator()

    companion object {
        fun animateScore(scoreAnimator: OverallFortuneScoreAnimator, score: Int, block: (value: Int) -> Unit) =
            scoreAnimator.animateScore(score, block)
    }

    fun animateScore(score: Int, block: (value: Int) -> Unit) {
        // Cancel and clear before reconfiguring; otherwise a listener from the earlier run would
        // keep firing alongside the new one.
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

    /**
     * Runs the bar and its number from the score shown before to the new one (down when
     * autoReduce), then keeps the new score as the one shown.
     */
    fun startAnimator(
        owner: LifecycleOwner,
        state: OverallFortune,
        progressBar: ProgressBar,
        valueTextView: TextView,
        autoReduce: Boolean = false
    ) {
        // An owner not yet created or already destroyed gets no animation, and previousValue stays
        // unchanged.
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        // A first run with no previous value starts from 0.
        val from = state.previousValue ?: 0
        // With autoReduce the bar never rises: previous 70 and score 85 animates 70 to 70, while
        // score 40 animates 70 to 40.
        val to = if (autoReduce) minOf(from, state.score) else state.score
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.setIntValues(from, to)
        animator.duration = 3000L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            progressBar.progress = value
            valueTextView.text = value.toString()
        }
        animator.start()
        // Stored right away, not at animation end, so a cancelled run still counts as having
        // reached its target.
        state.previousValue = to
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        animator.cancel()
        animator.removeAllUpdateListeners()
    }
}
