/*
 * Scrolls the explain screen to the section for a tapped tab; reselection and unselection do
 * nothing.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import android.view.View
import com.google.android.material.tabs.TabLayout
import fortune.FortuneCategory

class TabScrollListener(
    private val tabLabels: List<FortuneCategory>,
    private val activity: SeekSignExplainActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Matches the tab position against each category's index; a null tab or a position no
        // category has leaves the scroll unchanged.
        val tabItem = tabLabels.firstOrNull { tab?.position == it.index }
        if (tabItem != null) {
            activity.binding.apply {
                // The category's iconRes serves as the view id of its section inside the scroll
                // view.
                val target = nestedScrollView.findViewById<View>(tabItem.iconRes)
                nestedScrollView.scrollTo(0, target.y.toInt())
            }
        }
    }
}
