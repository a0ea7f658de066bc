/*
 * Returns the auth token manager's cached authorizations, keyed by product id and a Long, or null.
 */
package com.privovio.loginlibrary.module

import login.ProductId
import login2.Authorization

internal class AuthMapCoroutine(
        private val loginModule: LoginModule
) {

    suspend fun invoke(): Map<Pair<ProductId, Long>, Authorization>? {
        return loginModule.authTokenManager.getAllAuthFromCache()
    }

}
