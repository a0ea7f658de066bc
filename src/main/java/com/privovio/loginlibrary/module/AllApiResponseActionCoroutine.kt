package com.privovio.loginlibrary.module

internal class AllApiResponseActionCoroutine(private val loginModule: LoginModule) {

    /**
     * A null from authTokenManager is returned unchanged.
     */
    suspend fun invoke(): AuthTypeAndExpiredTime? {
        return loginModule.authTokenManager.getAuthTypeAndExpiredTime()
    }

}
