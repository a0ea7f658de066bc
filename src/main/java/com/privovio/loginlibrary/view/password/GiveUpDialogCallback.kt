/*
 * Listens to the give-up dialog; only the retry outcome acts, by asking the owning fragment to
 * close the registry, while success and failure are ignored.
 */
package com.privovio.loginlibrary.view.password

import login.ApiAction
import login.LoginError
import app.login.view.VerifyResultCallback

class GiveUpDialogCallback(val owner: CellphonePasswordFragment) : VerifyResultCallback {
    override fun onSuccess(flag: Boolean, loginError: LoginError, apiAction: ApiAction) {}
    override fun onFailure(flag: Boolean, loginError: LoginError, apiAction: ApiAction) {}
    override fun onRetry(flag: Boolean, loginError: LoginError, apiAction: ApiAction) {
        owner.closeRegistry()
    }
}
