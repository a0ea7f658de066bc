package com.privovio.loginlibrary.module.manager

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import login.ApiAction
import login.ErrorType

/**
 *The callback interface to the login data
 */
internal class FacebookLoginCallback(
    private val successCallback: (() -> Unit)?,
    private val failureCallback: ((needToStop: Boolean, errorType: ErrorType, on: ApiAction) -> Unit)?,
) : FacebookCallback<LoginResult> {


    /**
     * Callback for handling login error
     *
     * @param exception The exception
     */
    override fun onError(exception: FacebookException) {
        // Error and cancel both pass needToStop = false and FACEBOOK_SDK_LOGIN, and differ only by
        // ErrorType. The exception itself is not passed on.
        failureCallback?.invoke(
            false,
            ErrorType.LOGIN_FAILED,
            ApiAction.FACEBOOK_SDK_LOGIN
        )
    }

    /**
     * Callback for cancellation login
     */
    override fun onCancel() {
        failureCallback?.invoke(
            false,
            ErrorType.LOGIN_CANCEL,
            ApiAction.FACEBOOK_SDK_LOGIN
        )
    }

    /**
     * Callback to be invoked when login succeeds
     *
     * @param loginResult An instance of [LoginResult]
     */
    override fun onSuccess(loginResult: LoginResult) {
        // The LoginResult is dropped, so the success callback gets no token or permissions.
        successCallback?.invoke()
    }
}
