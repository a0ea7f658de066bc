package register

import tracking.TrackingEvent

/**
 * The phone number checked during sign-up was invalid.
 */
class RegisterEvent : TrackingEvent() {
    override fun eventName(): String = "register_phone_invalid"
}
