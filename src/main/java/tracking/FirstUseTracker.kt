package tracking

/**
 * The login library's first opening on this install, before its first-use page is shown.
 */
class FirstUseTracker : TrackingEvent() {
    override fun eventName(): String = "first_use"
}
