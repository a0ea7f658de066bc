package tracking

import login.ApiAction
import login.ErrorType
import login.LoginError

/**
 * The login page showed a failed call's error: the call and the error's code.
 */
class LoginErrorPageEvent(apiAction: ApiAction, code: Int) : TrackingEvent() {
    constructor(apiAction: ApiAction, errorType: ErrorType) : this(apiAction, errorType.code)

    constructor(apiAction: ApiAction, loginError: LoginError) : this(apiAction, loginError.code)

    init {
        params["action"] = apiAction.name
        params["code"] = code.toString()
    }

    override fun eventName(): String = "login_error_page"
}
