/*
 * Holds an inflated article row and builds property animations for its icons. createAnimators
 * returns six animators for one ImageView that move it from its rest position by the given offsets
 * while it shrinks, fades to transparent and turns 180 degrees. None is started or timed here, so
 * the caller must play them. The color fields are fixed RGB values for whoever binds the row.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.animation.ObjectAnimator
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.layout.ArticleItemBinding

class AnimatedViewHolder(
    val binding: ArticleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val whiteColor = Color.rgb(255, 255, 255)
    val goldColor = Color.rgb(241, 184, 51)
    val grayColor = Color.rgb(101, 101, 101)

    fun createAnimators(
        view: ImageView,
        valueX: Float,
        valueY: Float
    ): MutableList<ObjectAnimator> {
        val translationX =
            ObjectAnimator.ofFloat(view, "translationX", 0f, valueX)
        val translationY =
            ObjectAnimator.ofFloat(view, "translationY", 0f, valueY)
        // With a single value the animator starts from the view's current scale, so only the end
        // value of 0.5 is fixed.
        val scaleDownX =
            ObjectAnimator.ofFloat(view, "scaleX", 0.5f)
        val scaleDownY =
            ObjectAnimator.ofFloat(view, "scaleY", 0.5f)
        val alpha =
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val rotate =
            ObjectAnimator.ofFloat(view, "rotation", 0f, 180f)
        val animatorSet = mutableListOf<ObjectAnimator>(
            translationX,
            translationY,
            scaleDownX,
            scaleDownY,
            alpha,
            rotate
        )
        return animatorSet
    }
}
