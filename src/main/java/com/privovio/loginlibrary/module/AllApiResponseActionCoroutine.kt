/*
 * Forwards to the auth token manager for the device type and expiry date, returning its nullable
 * pair unchanged.
 */
package com.privovio.loginlibrary.module

import java.util.Date
import login.DeviceType

internal class AllApiResponseActionCoroutine(private val loginModule: LoginModule) {

    suspend fun invoke(): Pair<DeviceType, Date>? {
        return loginModule.authTokenManager.getAuthTypeAndExpiredTime()
    }

}
