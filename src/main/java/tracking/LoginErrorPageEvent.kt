package tracking

import login.ApiAction
import login.ErrorType

/**
 * The login page showed a failed call's error: the call and the error's code.
 */
class LoginErrorPageEvent(apiAction: ApiAction, errorType: ErrorType) : TrackingEvent() {
    init {
        params["action"] = apiAction.name
        params["code"] = errorType.code.toString()
    }

    override fun eventName(): String = "login_error_page"
}
