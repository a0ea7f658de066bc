/*
 * All three methods have empty default bodies, so an implementer overrides only the outcomes it
 * needs; each one receives a Boolean, a LoginError and an ApiAction.
 */
package app.login.view

import login.ApiAction
import login.LoginError

/**
 * Base verification result callback.
 */
interface VerifyResultCallback {
    fun onSuccess(value: Boolean, error: LoginError, action: ApiAction) {
    }
    fun onFailure(value: Boolean, error: LoginError, action: ApiAction) {
    }
    fun onRetry(value: Boolean, error: LoginError, action: ApiAction){

    }
}
