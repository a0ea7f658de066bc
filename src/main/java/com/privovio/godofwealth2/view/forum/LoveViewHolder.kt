/*
 * Holds the binding for an article row, the colors other forum classes apply to it, and a builder
 * for the animators of one flying heart. LikeClickLambda reads the six returned animators by
 * index, so their order must stay fixed.
 */
package com.privovio.godofwealth2.view.forum

import android.animation.ObjectAnimator
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.layout.ForumArticleBinding

class LoveViewHolder(val binding: ForumArticleBinding) : RecyclerView.ViewHolder(binding.root) {
    // 內部狀態會用到的顏色值定義
    val whiteColor = Color.rgb(255, 255, 255)
    val goldColor = Color.rgb(0xf1, 0xb8, 0x33)
    val grayColor = Color.rgb(0x65, 0x65, 0x65)
    /**
     * 建立愛心噴出動畫
     */
    fun createFlyAnimators(loveIcon: ImageView, translationX: Float, translationY: Float): List<ObjectAnimator> {
        val translationXAnimator = ObjectAnimator.ofFloat(loveIcon, "translationX", 0f, translationX)
        val translationYAnimator = ObjectAnimator.ofFloat(loveIcon, "translationY", 0f, translationY)
        // With a single value, the scale animates from the view's current scale to 0.5.
        val scaleXAnimator = ObjectAnimator.ofFloat(loveIcon, "scaleX", 0.5f)
        val scaleYAnimator = ObjectAnimator.ofFloat(loveIcon, "scaleY", 0.5f)
        // Fades the heart from fully visible to invisible while it spins half a turn.
        val alphaAnimator = ObjectAnimator.ofFloat(loveIcon, "alpha", 1f, 0f)
        val rotationAnimator = ObjectAnimator.ofFloat(loveIcon, "rotation", 0f, 180f)
        return listOf(
            translationXAnimator,
            translationYAnimator,
            scaleXAnimator,
            scaleYAnimator,
            alphaAnimator,
            rotationAnimator
        )
    }
}
