package com.privovio.loginlibrary.view.visitbind.registery

import login.ApiAction
import login.LoginError
import app.login.view.VerifyResultCallback

/**
 * Leaves the password page when the give-up dialog is confirmed.
 */
internal class GiveUpDialogListener(
    private val fragment: CellphonePasswordFragment,
) : VerifyResultCallback {

    override fun onSuccess(success: Boolean, loginError: LoginError, action: ApiAction) {
        // nothing happen
    }

    override fun onFailure(success: Boolean, loginError: LoginError, action: ApiAction) {
        // nothing happen
    }

    override fun onRetry(success: Boolean, loginError: LoginError, action: ApiAction) {
        fragment.exitFlow()
    }
}
