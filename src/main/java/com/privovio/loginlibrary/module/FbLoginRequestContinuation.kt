/*
 * Stores the resumed value, then starts the module's Facebook login and returns whatever that call
 * returns.
 */
package com.privovio.loginlibrary.module

    internal class FbLoginRequestContinuation (private val loginModule: LoginModule){
        private var result: Any? = null

        suspend fun invokeSuspend(continuationResult: Any?): Any? {
            this.result = continuationResult
            return loginModule.facebookLogin()
        }
    }
