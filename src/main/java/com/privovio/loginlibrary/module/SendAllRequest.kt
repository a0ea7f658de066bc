/*
 * Finishes login by first waiting for the required requests, then starting the background ones in
 * scope, then reporting the start and completing login.
 */
package com.privovio.loginlibrary.module

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import login.LoginType
import login2.ApiFailureException

internal suspend fun LoginModule.sendAllRequest(
    scope: CoroutineScope,
    type: LoginType,
    errorCallback: () -> Unit
) {
    try {
        // If this throws, the background requests, the tracker and finishLogin are all skipped.
        sendAllNeedWaitRequest()
        // 這些request不需要等服務回應，讓其在背景進行
        scope.launch {
            sendNoNeedWaitRequest()
        }
        loginTracker?.onStart(type)
        finishLogin(type)

    } catch (e: Exception) {
        // Only ApiFailureException is reported. The callback runs on the UI thread only when the
        // context is an AppCompatActivity.
        if (e is ApiFailureException) {
            (context as? AppCompatActivity)?.runOnUiThread(
                LoginTaskRunnable(
                    errorCallback,
                    this@sendAllRequest,
                    e,
                    0
                )
            )
            loginTracker?.onReject(type, e.eventCode, e.apiAction)
        }
    }
}
