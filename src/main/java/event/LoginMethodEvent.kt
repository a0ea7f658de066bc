package event

import tracking.TrackingEvent

/**
 * The method of an automatic login ("general", "facebook", "mobile", "guest", "google").
 */
class LoginMethodEvent(method: String) : TrackingEvent() {
    init {
        params["method"] = method
    }

    override fun eventName(): String = "login_method"
}
