/*
 * Logs a guest in through the cellphone login flow with the given account and password. On success
 * it sets the guest flag in preferences taken from Koin, passes the member id to the module's
 * success action and reports a GUEST completion to the tracker. On an ApiFailureException the view
 * shows ANONYMOUS_REGISTER_FAILED with the exception's action, but the tracker gets the
 * exception's own error type. Any other failure produces no UI or tracker call.
 */
package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.util.LoginPreferences
import login.ApiAction
import login.ErrorType
import login.LoginType
import login2.ApiFailureException
import org.koin.core.context.GlobalContext

internal class AnonymousLoginCoroutine(
    private val loginModule: LoginModule,
    private val account: String,
    private val password: String
) {

    suspend fun invoke() {
        val eventTypes = LoginType.GUEST

        // Without a context nothing runs, not even the loading change below.
        val context = loginModule.context ?: return
        loginModule.loginView?.hideLoading()
        val loginResult = loginModule.loginFlowManager.cellphoneLogin(
            account = account,
            password = password,
            context = context
        )

        if (loginResult.isSuccess){
            val memberId = loginResult.getOrThrow()
            val loginPrefs: LoginPreferences = GlobalContext.get().get()
            loginPrefs.setGuestLogin(true)
            loginModule.loginSuccessAction(memberId,eventTypes)
            loginModule.loginTracker?.onComplete(eventTypes)

        }
        else {
            val exception = loginResult.exceptionOrNull()
            if (exception is ApiFailureException) {
                val errorType: ErrorType = exception.eventCode
                val errorAction: ApiAction = exception.apiAction
                loginModule.loginView?.showVerifyCodeResult(
                    errorType = ErrorType.ANONYMOUS_REGISTER_FAILED,
                    errorAction = errorAction
                )
                loginModule.loginView?.showLoading()
                loginModule.loginTracker?.onAccept(event = eventTypes, errorType = errorType, errorAction = errorAction)
            }
        }

    }

}
