package com.privovio.godofwealth2.view.forum.singlearticle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import com.android.billingclient.api.b1_2

class LikeAnimationEndListener(
    val leftIcon: ImageView,
    val middleIcon: ImageView,
    val rightIcon: ImageView,
    val holder: AnimatedViewHolder
) : AnimatorListenerAdapter() {
    /**
     * Runs after the like burst finishes. Applies b1_2.G to the three icons and the shine button,
     * then redraws the row.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        b1_2.G(leftIcon)
        b1_2.G(middleIcon)
        b1_2.G(rightIcon)
        b1_2.G(holder.binding.shineButton)
        holder.itemView.invalidate()
    }
}
