package event

import check.CheckKind
import check.CheckStatus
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

    /**
     * What was checked and its result, read by AlmanacChangeObserver 15; no page sets them yet.
     */
    val kind: CheckKind? = null
    val status: CheckStatus? = null

    override fun eventName(): String = "verify_code_input"
}
