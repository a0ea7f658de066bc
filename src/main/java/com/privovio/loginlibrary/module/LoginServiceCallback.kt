/*
 * Passes a service result on to the login flow's optional success and failure lambdas, and always
 * tags failures as ApiAction.AUTO_LOGIN.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.loginlibrary.module.service.base.ResultCallbackBase
import login.ApiAction
import login.ErrorType
import r9.ServiceError
import java.net.UnknownHostException

internal class LoginServiceCallback(
    context: Context?,
    private val successCallback: (() -> Unit)?,
    private val failureCallback: ((ErrorType, ApiAction) -> Unit)?
) : ResultCallbackBase<Unit>(context) {

    override fun handleSuccess(result: Unit) {
        successCallback?.invoke()
    }

    /**
     * The failure detail is not used, so every service-reported failure reaches the caller as
     * NOT_ACTION.
     */
    override fun handleFailure(error: ServiceError.Detail) {
        failureCallback?.invoke(
            ErrorType.NOT_ACTION,
            ApiAction.AUTO_LOGIN
        )
    }

    override fun handleError(exception: Exception) {
        // Base handling runs first. After that, UnknownHostException becomes NETWORK_ERROR and
        // every other exception becomes NOT_ACTION.
        super.handleError(exception)
        failureCallback?.invoke(
            when(exception) {
                is UnknownHostException -> ErrorType.NETWORK_ERROR
                else -> ErrorType.NOT_ACTION
            },
            ApiAction.AUTO_LOGIN
        )
    }
}
