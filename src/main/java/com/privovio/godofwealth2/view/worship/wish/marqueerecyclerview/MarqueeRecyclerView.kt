/*
 * A RecyclerView that handles a touch landing on a list still settling from a fling. The parent
 * may intercept that touch again, and at either end of the list the fling stops.
 */
package com.privovio.godofwealth2.view.worship.wish.marqueerecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MarqueeRecyclerView : RecyclerView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Read before super, which handles the same down event and may change the scroll state.
        val scrollTouch = scrollState == SCROLL_STATE_SETTLING
        val readyToScroll = super.onInterceptTouchEvent(event)

        //while the list is still settling, a touch down lets the parent intercept again
        if (event.actionMasked == MotionEvent.ACTION_DOWN && scrollTouch) {
            parent.requestDisallowInterceptTouchEvent(false)
            //condition, can't scroll vertically, stop scroll
            if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                // At either end the fling stops and the touch is not intercepted. For example, at
                // the top canScrollVertically(-1) is false.
                stopScroll()
                return false
            }
        }

        return readyToScroll
    }
}
