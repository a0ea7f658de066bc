package com.privovio.godofwealth2.view.forum

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import com.android.billingclient.api.b1_2

class ShineAnimatorListener(val loveIcon1: ImageView, val loveIcon2: ImageView, val loveIcon3: ImageView, val holder: LoveViewHolder) :
    AnimatorListenerAdapter() {
    /**
     * Runs once after the whole fly set ends, for all three icons and the shine button, then
     * redraws the item.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        b1_2.G(loveIcon1)
        b1_2.G(loveIcon2)
        b1_2.G(loveIcon3)
        b1_2.G(holder.binding.shineButton)
        holder.itemView.invalidate()
    }
}
