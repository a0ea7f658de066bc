/*
 * Implements ServiceManager and holds a context, a success callback and an error callback that
 * receives an ErrorType and an ApiAction.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.loginlibrary.module.service.base.Cancellable
import com.privovio.loginlibrary.module.service.base.ServiceManager
import login.ApiAction
import login.ErrorType

internal class LoginServiceListener(
    val context: Context?,
    val callback: () -> Unit,
    val errorCallback: (ErrorType, ApiAction) -> Unit
) : ServiceManager {
    override fun register(service: Cancellable<*, *>) {

    }
}
