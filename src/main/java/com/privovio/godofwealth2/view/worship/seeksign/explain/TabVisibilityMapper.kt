/*
 * Maps a scroll event to one pair per category, telling whether the current scroll offset falls
 * inside that category's section.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import android.view.View
import androidx.core.widget.NestedScrollView
import fortune.FortuneCategory
import logging.AppLogger
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent

class TabVisibilityMapper(private val tabLabels: List<FortuneCategory>) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        // The input is untyped, so anything other than a scroll event from a NestedScrollView
        // throws on these casts.
        val event = p1 as ViewScrollChangeEvent
        AppLogger.log(event)
        val scrollView = event.view as NestedScrollView
        // Pairs each section with whether the scroll position lies within its bounds
        return tabLabels.map { label ->
            val target = scrollView.findViewById<View>(label.iconRes)
            val targetStartLocation = target.y
            // The range is half-open: a section at y 400 with height 300 counts scrollY 400
            // through 699 as inside, but not 700.
            val targetEndLocation = targetStartLocation + target.height
            val locationEnd = event.scrollY
            Pair(
                label,
                locationEnd >= targetStartLocation && locationEnd < targetEndLocation
            )
        }
    }
}
