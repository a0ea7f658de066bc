package com.privovio.godofwealth2.view.worship.seeksign.explain

import androidx.core.view.isVisible
import scroll.ScrollChangeEvent

class HintHideHandler(private val activity: SeekSignExplainActivity) : (ScrollChangeEvent) -> Unit {
    override fun invoke(p1: ScrollChangeEvent) {
        activity.binding.apply {
            // Any scroll event hides the hint, and the check skips hide calls once it is hidden.
            if (hintLayout.hinitConstraintlayout.isVisible) {
                hintLayout.hinitConstraintlayout.hide()
            }
        }
    }
}
