package com.privovio.loginlibrary.view.visitbind.registery

import login.ApiAction
import login.LoginError
import app.login.view.VerifyResultCallback

/**
 * Leaves the password page when the give-up dialog is confirmed.
 */
class GiveUpDialogListener(
    private val fragment: CellphonePasswordFragment,
) : VerifyResultCallback {

    override fun success(success: Boolean, loginError: LoginError?, action: ApiAction) {
        // nothing happen
    }

    override fun failed(success: Boolean, loginError: LoginError?, action: ApiAction) {
        // nothing happen
    }

    override fun retry(success: Boolean, loginError: LoginError?, action: ApiAction) {
        fragment.exitFlow()
    }
}
