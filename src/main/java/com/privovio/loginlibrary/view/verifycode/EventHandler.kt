/*
 * Observer of CodeResult events for VerifyCodeFragment. An empty result refreshes the fragment's
 * arguments and timers, and a failure passes its code to the fragment's runApiAction with
 * ApiAction.DEFAULT.
 */
package com.privovio.loginlibrary.view.verifycode

import app.result2.CodeResult
import login.ApiAction
import util.KeyboardUtils

/**
 * 若為 [CodeResult.EmptyResult]，則隱藏鍵盤、以 viewModel 的 email 更新參數、重設計時並刷新畫面；
 * 若為 [CodeResult.Failure]，則執行對應的錯誤處理。
 */
class EventHandler(
    private val fragment: VerifyCodeFragment,
) : (CodeResult) -> Unit {
    override fun invoke(event: CodeResult) {
        when (event) {
            is CodeResult.EmptyResult -> {
                fragment.loginActivity?.let {
                    KeyboardUtils.hideKeyboard(it)
                }
                val qualifier = fragment.qualifier
                val viewModel = fragment.viewModel
                val userInfo = viewModel.email
                val pageTitle = fragment.pageTitle
                fragment.updateArguments(qualifier, userInfo, pageTitle)
                // Resets the countdown to 300 seconds and the resend interval to 120 before
                // updateViews redraws the screen.
                fragment.remainingSeconds = 300L
                fragment.resendIntervalSeconds = 120
                fragment.updateViews()
            }

            is CodeResult.Failure -> {
                val errorCode = event.code
                fragment.runApiAction(
                    errorCode,
                    ApiAction.DEFAULT,
                )
            }
        }
    }
}
