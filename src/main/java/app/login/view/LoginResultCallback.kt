/*
 * Callback for login progress for a LoginType: start, complete, and accepted or rejected outcomes,
 * both of which carry an ErrorType and an ApiAction.
 */
package app.login.view

import login.ApiAction
import login.ErrorType
import login.LoginType

/**
 * Login callback
 */
interface LoginResultCallback {
    fun onStart(loginType: LoginType)
    fun onComplete(loginType: LoginType)
    fun onAccept(event: LoginType, errorType: ErrorType, errorAction: ApiAction)
    fun onReject(loginType: LoginType, error: ErrorType, action: ApiAction)
}
