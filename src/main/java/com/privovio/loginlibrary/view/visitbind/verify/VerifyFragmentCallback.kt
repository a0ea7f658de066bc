/*
 * Receives the outcome of the give-up-registry dialog for VisitBindVerifyFragment. Success and
 * failure are ignored. Only a retry acts on the fragment, by calling its navigateBack.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import app.login.view.VerifyResultCallback
import login.ApiAction
import login.LoginError

/**
 * 綁訪客離開callback
 */
internal class VerifyFragmentCallback(
    private val fragment: VisitBindVerifyFragment
) : VerifyResultCallback {

    override fun onSuccess(isUnderAge: Boolean, errorType: LoginError, apiAction: ApiAction) {
        //no op
    }

    override fun onFailure(isUnderAge: Boolean, errorType: LoginError, apiAction: ApiAction) {
        //no op
    }

    override fun onRetry(isUnderAge: Boolean, errorType: LoginError, apiAction: ApiAction) {
        fragment.navigateBack()
    }
}
