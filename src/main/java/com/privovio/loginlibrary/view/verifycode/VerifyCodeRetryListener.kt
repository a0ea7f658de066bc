/*
 * Passed by ShowVerifyDialogAction as the listener of the error dialog it opens. Choosing retry in
 * that dialog calls the owning fragment's exitRegistration.
 */
package com.privovio.loginlibrary.view.verifycode

import app.login.view.VerifyResultCallback
import login.ApiAction
import login.LoginError

/**
 * 驗證結果的 callback 類別。
 *
 * 此類別實作 [VerifyResultCallback] 介面，
 * 僅在 [VerifyResultCallback.onRetry] 時退出註冊流程，其他回呼不動作。
 */
class VerifyCodeRetryListener(
    private val owner: VerifyCodeFragment,
) : VerifyResultCallback {
    override fun onSuccess(
        isSuccess: Boolean,
        error: LoginError,
        action: ApiAction,
    ) {
    }

    override fun onFailure(
        isSuccess: Boolean,
        error: LoginError,
        action: ApiAction,
    ) {
    }

    override fun onRetry(
        isSuccess: Boolean,
        error: LoginError,
        action: ApiAction,
    ) {
        owner.exitRegistration()
    }
}
