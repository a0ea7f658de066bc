/*
 * Emits a CheckedEvent to the view model that carries whether the spark animation is playing at
 * the moment of the call.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import incense.IncenseEventTypes

class SendIncenseEventAction(
    private val activity: IncenseStickActivity
) : Function0<Unit> {
    override fun invoke() {
        val isChecked = activity.binding.sparkAnimation.isAnimating()
        activity.viewModel.emitEvent(
            IncenseEventTypes.CheckedEvent(isChecked)
        )
    }
}
