/*
 * Handles the outcome of a Google sign-in: a successful result's string is passed to the module's
 * Google login. A failure becomes LOGIN_CANCEL when the user cancelled, which is also tracked as a
 * click event, and LOGIN_FAILED otherwise, both with the GOOGLE_SDK_LOGIN action. The chosen pair
 * is reported as a failed GOOGLE_LOGIN, shown in the login view and sent to the tracker.
 */
package com.privovio.loginlibrary.module

import analytics.Analytics
import app.auth.error.SignInException
import event.ClickEvent
import login.ApiAction
import login.ErrorType
import login.LoginType

internal class GoogleLoginCoroutine(
        private val googleSignInResult: Result<String>,
        private val loginModule: LoginModule
) {

    suspend fun invoke() {

        val exception = googleSignInResult.exceptionOrNull()
        if (exception == null) {
            val googleSignInAccount = googleSignInResult.getOrThrow()
            loginModule.googleLogin(googleSignInAccount)
        } else {
            val errorAction = ApiAction.GOOGLE_SDK_LOGIN

            val (result, action) = if (exception is SignInException.UserCancelledException) {
                Analytics.track(ClickEvent("GoogleRegisterCancel"))
                ErrorType.LOGIN_CANCEL to errorAction
            } else {
                ErrorType.LOGIN_FAILED to errorAction
            }

            val event = LoginType.GOOGLE_LOGIN
            loginModule.reportLoginResult(event, false, result, action)
            loginModule.loginView?.showVerifyCodeResult(errorType = result, errorAction = action)
            loginModule.loginTracker?.onAccept(event = event, errorType = result, errorAction = action)
        }
    }

}
