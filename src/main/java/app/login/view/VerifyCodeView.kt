/*
 * View contract for verification codes: shows a result as an ErrorType plus an ApiAction, handles
 * an incoming Intent, and shows or hides loading.
 */
package app.login.view

import android.content.Intent
import login.ApiAction
import login.ErrorType

/**
 * to display verification code ui component.
 */
interface VerifyCodeView {
    fun showVerifyCodeResult(errorType: ErrorType, errorAction: ApiAction)
    fun handleIntent(intent: Intent)
    fun showLoading()
    fun hideLoading()
}
