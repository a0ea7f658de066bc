/*
 * Selects the tab at the index of the pair's category and ignores the Boolean; an index with no
 * tab selects nothing.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import fortune.FortuneCategory

class TabSelectHandler(private val activity: SeekSignExplainActivity) : (Pair<FortuneCategory, Boolean>) -> Unit {
    override fun invoke(p1: Pair<FortuneCategory, Boolean>) {
        val (tabLabel, _) = p1
        activity.binding.apply {
            val tab = tabLayout.getTabAt(tabLabel.index)
            tab?.select()
        }
    }
}
