/*
 * Reacts to scroll events on the explain screen by hiding the hint layout.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import androidx.core.view.isVisible
import com.privovio.godofwealth2.utils.gone
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent

class HintHideHandler(private val activity: SeekSignExplainActivity) : (ViewScrollChangeEvent) -> Unit {
    override fun invoke(p1: ViewScrollChangeEvent) {
        activity.binding.apply {
            // The visibility check means only the first scroll after the hint shows does any work;
            // later events skip it.
            if (hintLayout.hinitConstraintlayout.isVisible) {
                hintLayout.hinitConstraintlayout.gone()
            }
        }
    }
}
