/*
 * Records a failed login call as a "login_error" event whose params hold the action's name and the
 * numeric code. The secondary constructors take that code from an ErrorType or a LoginError.
 */
package event

import login.ApiAction
import login.ErrorType
import login.LoginError
import tracking.TrackingEvent

/**
 * A failed login call: the call and the error's code.
 */
class LoginErrorEvent(apiAction: ApiAction, code: Int) : TrackingEvent() {
    constructor(apiAction: ApiAction, errorType: ErrorType) : this(apiAction, errorType.code)

    constructor(apiAction: ApiAction, loginError: LoginError) : this(apiAction, loginError.code)

    init {
        params["action"] = apiAction.name
        params["code"] = code.toString()
    }

    override fun eventName(): String = "login_error"
}
