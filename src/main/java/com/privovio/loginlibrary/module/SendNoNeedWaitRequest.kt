package com.privovio.loginlibrary.module

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun LoginModule.sendNoNeedWaitRequest() {
    withContext(NonCancellable) {
        // These run one after another, so the push token is sent after the device id.
        accountProvider.addAaid()
        googleLoginProvider.setNotifyToken()
    }
}
