package com.privovio.loginlibrary.module

internal class AuthMapCoroutine(
        private val loginModule: LoginModule
) {

    suspend fun invoke(): Map<String, String>? {
        // A null from the cache lookup is returned unchanged.
        return loginModule.authTokenManager.getAllAuthFromCache()
    }

}
