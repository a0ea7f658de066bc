/*
 * On every scroll change, logs a scroll-to-end event when the bottom of the scroll view's last
 * child is exactly in view, and hides the owner fragment's hint layout if it is still visible.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

import android.view.View
import analytics.AnalyticsEvent
import androidx.core.widget.NestedScrollView
import com.privovio.godofwealth2.model.userlog.UserLogger

class BottomReachedListener(private val owner: DailyFortuneFragment) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {

        val view = scrollView.getChildAt(scrollView.childCount - 1)
        // Zero means the viewport's bottom meets the content's bottom, for example child bottom
        // 2000, height 800 and scrollY 1200.
        val diff = view.bottom - (scrollView.height + scrollView.scrollY)

        // Log when the content has been scrolled to its end
        if (diff == 0) {
            UserLogger.dispatchEvent(AnalyticsEvent.Scroll_TaiwanDivine_ScrollToEnd)
        }

        // Requires the owner's binding to be set whenever scrolling occurs.
        owner.binding!!.run {
            if (hintLayout.hinitConstraintlayout.visibility == View.VISIBLE) {
                hintLayout.hinitConstraintlayout.visibility = View.GONE
            }
        }
    }
}
