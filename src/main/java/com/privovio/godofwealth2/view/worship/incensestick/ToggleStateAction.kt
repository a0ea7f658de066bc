/*
 * Behaves like SendIncenseEventAction: it emits a CheckedEvent carrying whether the spark
 * animation is playing when invoked.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import incense.IncenseEventTypes

class ToggleStateAction(
    private val activity: IncenseStickActivity
) : Function0<Unit> {
    override fun invoke() {
        val binding = activity.binding
        val isChecked = binding.sparkAnimation.isAnimating()
        activity.viewModel.emitEvent(
            IncenseEventTypes.CheckedEvent(isChecked)
        )
    }
}
