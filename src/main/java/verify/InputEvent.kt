package verify

import check.CheckStatus
import tracking.TrackingEvent

/**
 * An account input was checked: the event's name ("EmailChecked", "PhoneNumberChecked") and
 * whether the input was valid.
 */
class InputEvent(private val name: String, status: CheckStatus) : TrackingEvent() {
    init {
        params["status"] = status.name.lowercase()
    }

    override fun eventName(): String = name
}
