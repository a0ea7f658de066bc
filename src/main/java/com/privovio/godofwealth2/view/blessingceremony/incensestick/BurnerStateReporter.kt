/*
 * When invoked after a root-layout tap, reports the current spark-animation state to the view
 * model as a checked event.
 */
package com.privovio.godofwealth2.view.blessingceremony.incensestick

import incense.IncenseEventTypes

class BurnerStateReporter(private val activity: BCIncenseStickActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.viewModel
            .emitEvent(IncenseEventTypes.CheckedEvent(activity.binding.sparkAnimation.isAnimating))
    }
}
