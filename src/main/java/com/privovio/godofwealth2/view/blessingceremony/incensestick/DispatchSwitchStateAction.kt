/*
 * Wraps whether the activity's spark animation is running in a checked event and sends it to the
 * view model.
 */
package com.privovio.godofwealth2.view.blessingceremony.incensestick

import incense.IncenseEventTypes

class DispatchSwitchStateAction(private val activity: BCIncenseStickActivity) : Function0<Unit> {
    override fun invoke() {

        activity.viewModel.emitEvent(
            IncenseEventTypes.CheckedEvent(
                activity.binding.sparkAnimation.isAnimating
            )
        )
    }
}
