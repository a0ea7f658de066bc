package event

import params.ScreenKeys
import screen.ScreenFlow
import tracking.TrackingEvent

/**
 * The verify-code page's input was accepted: the page and the flow (register or forgot password)
 * that it is in.
 */
class InputConfig(screen: ScreenKeys, flow: ScreenFlow) : TrackingEvent() {
    init {
        addParamProvider(screen)
        addParamProvider(flow)
    }

    override fun eventName(): String = "verify_code_input"
}
