package tracking

/**
 * An action on the login or register pages, described by its text.
 */
class LoginPageEvent(action: String) : TrackingEvent() {
    init {
        params["action"] = action
    }

    override fun eventName(): String = "login_page"
}
