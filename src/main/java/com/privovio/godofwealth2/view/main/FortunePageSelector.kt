/*
 * Switches to the Fortune page, then sends a score event tagged as lighted or not lighted. The
 * event is sent only when the user state already holds a value.
 */
package com.privovio.godofwealth2.view.main

import analytics2.ScoreEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.main.data.Page
import light.LightState

class FortunePageSelector(private val mainActivity: MainActivity) : (Unit) -> Unit {
    override operator fun invoke(unit: Unit) {
        mainActivity.mainViewModel.selectPage(Page.Fortune)

        // This is true when userStateLiveData has a value and null otherwise, so nothing is logged
        // before the user state is set.
        val shouldLog = mainActivity.mainViewModel.userStateLiveData.value?.run {
            true
        }
        shouldLog?.let {
            val lightState = mainActivity.mainViewModel.userStateLiveData.value
                ?.run { if (isLighted) LightState.LIGHTED else LightState.NONLIGHTED }
                ?: LightState.NONLIGHTED
            val event = ScoreEventNames(2)
            event.addParamProvider(lightState)
            UserLogger.dispatchEvent(event)
        }
    }
}
