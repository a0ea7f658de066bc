package event

import analytics.ParamProvider
import tracking.TrackingEvent

/**
 * A click on a login or register control, recorded under the control's event name.
 */
class ClickEvent(private val name: String) : TrackingEvent() {
    override fun eventName(): String = name

    /**
     * The values that describe where the click was (page, flow); each is added to the event's
     * parameters.
     */
    var parameters: List<ParamProvider> = emptyList()
        set(value) {
            field = value
            value.forEach { addParamProvider(it) }
        }

    /**
     * The visit-bind (guest account) register flow's clicks.
     */
    object Face {
        fun submitPhonePassword(isSuccess: Boolean) =
            ClickEvent(if (isSuccess) "SubmitPhonePasswordSuccess" else "SubmitPhonePasswordFailure")
    }
}
