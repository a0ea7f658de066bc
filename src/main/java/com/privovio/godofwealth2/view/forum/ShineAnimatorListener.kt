/*
 * Ends the heart burst started in LikeClickLambda. When the animator set finishes, it hides the
 * three hearts and the shine button, then invalidates the row so it redraws.
 */
package com.privovio.godofwealth2.view.forum

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.visible

class ShineAnimatorListener(val loveIcon1: ImageView, val loveIcon2: ImageView, val loveIcon3: ImageView, val holder: LoveViewHolder) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        loveIcon1.gone()
        loveIcon2.gone()
        loveIcon3.gone()
        holder.binding.shineButton.gone()
        holder.itemView.invalidate()
    }
}
