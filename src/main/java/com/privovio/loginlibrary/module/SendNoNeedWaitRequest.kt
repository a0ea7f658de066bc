package com.privovio.loginlibrary.module

import kotlinx.coroutines.v1
import kotlinx.coroutines.withContext

internal suspend fun LoginModule.sendNoNeedWaitRequest() {
    withContext(v1.a) {
        // These run one after another, so the Google request follows the account request.
        accountProvider.sendRequest()
        googleLoginProvider.sendRequest()
    }
}
