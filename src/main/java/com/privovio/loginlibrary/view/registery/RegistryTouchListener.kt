/*
 * Gives a text view press feedback and click handling. The fragment's touchBounds and touchInside
 * fields link the events of one gesture. DOWN records bounds and shows the active color. MOVE
 * outside the bounds restores the normal color and sets touchInside. UP restores the color and
 * clicks only if touchInside is still false.
 */
package com.privovio.loginlibrary.view.registery

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R

/**
 * 文字按鈕的 OnTouch 事件
 */
class RegistryTouchListener(private val fragment: RegistryCellphoneFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Stays false unless the UP branch runs performClick and that returns true.
        var handleOnTouch = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset on each press, so a drag-out from an earlier gesture does not block this
                // one.
                fragment.touchInside = false
                // The bounds are in parent coordinates, from the view's left, top, right and
                // bottom.
                fragment.touchBounds = Rect(
                    v.left,
                    v.top,
                    v.right,
                    v.bottom
                )
                // 按下改變文字顏色
                fragment.binding!!.captionTwo.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        fragment.loginActivity?.registerStyle?.buttonStyle?.activeTextColor ?: R.color.loginlibrary_generalTextColor
                    )
                )
            }
            MotionEvent.ACTION_UP -> {
                // 放開時還原文字顏色
                fragment.binding!!.captionTwo.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        fragment.loginActivity?.registerStyle?.buttonStyle?.enableTextColor ?: R.color.loginlibrary_generalTextColor
                    )
                )
                // touchInside is set to true only after the pointer leaves the bounds, so a click
                // fires just for releases that never left.
                if (!fragment.touchInside) {
                    // 只有在自己的區域內放開才觸發點擊
                    handleOnTouch = v.performClick()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Local event coordinates are shifted by the view's offset into parent
                // coordinates. For example, with left 100 and right 300, x 250 gives 350, which is
                // outside. A null touchBounds compares as null, not false, so nothing happens.
                if (fragment.touchBounds?.contains(v.left + event.x.toInt(), v.top + event.y.toInt()) == false) {
                    fragment.touchInside = true
                    // 移動到自己的區域外，還原字型顏色
                    fragment.binding!!.captionTwo.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            fragment.loginActivity?.registerStyle?.buttonStyle?.enableTextColor ?: R.color.loginlibrary_generalTextColor
                        )
                    )
                }
            }
        }
        // Both DOWN and MOVE return false.
        return handleOnTouch
    }
}
