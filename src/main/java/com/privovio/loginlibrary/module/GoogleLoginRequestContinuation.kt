/*
 * Stores the resumed value, then starts the module's Google login with a null account and returns
 * its result.
 */
package com.privovio.loginlibrary.module

    internal class GoogleLoginRequestContinuation (private val loginModule: LoginModule){
        private var result: Any? = null

        suspend fun invokeSuspend(continuationResult: Any?): Any? {
            this.result = continuationResult
            return loginModule.googleLogin(null)
        }
    }
