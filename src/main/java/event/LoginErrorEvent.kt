package event

import login.ApiAction
import login.ErrorType
import tracking.TrackingEvent

/**
 * A failed login call: the call and the error's code.
 */
class LoginErrorEvent(apiAction: ApiAction, errorType: ErrorType) : TrackingEvent() {
    init {
        params["action"] = apiAction.name
        params["code"] = errorType.code.toString()
    }

    override fun eventName(): String = "login_error"
}
