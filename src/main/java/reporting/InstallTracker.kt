package reporting

import tracking.TrackingEvent

/**
 * The app was installed: recorded with the first opening of the login library on this install.
 */
class InstallTracker : TrackingEvent() {
    override fun eventName(): String = "app_install"
}
