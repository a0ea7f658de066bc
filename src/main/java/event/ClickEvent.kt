package event

import tracking.TrackingEvent

/**
 * A click on a login or register control, recorded under the control's event name.
 */
class ClickEvent(private val name: String) : TrackingEvent() {
    override fun eventName(): String = name

    /**
     * The visit-bind (guest account) register flow's clicks.
     */
    object Face {
        fun submitPhonePassword(isSuccess: Boolean) =
            ClickEvent(if (isSuccess) "SubmitPhonePasswordSuccess" else "SubmitPhonePasswordFailure")
    }
}
