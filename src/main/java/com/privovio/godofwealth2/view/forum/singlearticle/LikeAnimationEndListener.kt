package com.privovio.godofwealth2.view.forum.singlearticle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.visible

class LikeAnimationEndListener(
    val leftIcon: ImageView,
    val middleIcon: ImageView,
    val rightIcon: ImageView,
    val holder: AnimatedViewHolder
) : AnimatorListenerAdapter() {
    /**
     * Runs after the like burst finishes. Hides the three icons and the shine button,
     * then redraws the row.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        leftIcon.gone()
        middleIcon.gone()
        rightIcon.gone()
        holder.binding.shineButton.gone()
        holder.itemView.invalidate()
    }
}
