/*
 * Vertical linear layout manager for the wish list that blocks horizontal scrolling and gives
 * programmatic smooth scrolls a fixed speed.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class WishLayoutManager(private val activity: BCWishActivity) :
    LinearLayoutManager(activity) {

    /**
     * 設定不准左右滑動
     */
    override fun canScrollHorizontally(): Boolean = false

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is made for each call, with the target set before it starts.
        FastSmoothScroller(activity).apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }

    class FastSmoothScroller(activity: BCWishActivity) : LinearSmoothScroller(activity) {

        /**
         * 提高自動滾動速度的公式
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 5f
    }
}
