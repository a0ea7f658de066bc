/*
 * Fetches an anonymous account for an ID token through the login manager's repository, clears two
 * stored flags when that succeeds, and returns the repository's result unchanged either way.
 */
package com.privovio.loginlibrary.module.manager

import android.content.Context
import model.LoginData

internal class GetAnonymousAccountCoroutine(
    private val loginManager: LoginManager,
    private val idToken: String,
    private val context: Context,
) {
    suspend operator fun invoke() : Result<LoginData> {
        loginManager.repository.getAnonymousAccount(
            idToken = idToken
        ).let {result ->
            if(result.isSuccess) {
                // These clears run only on success, so a failed request leaves both flags
                // untouched.
                loginManager.clearFirstUseFlag(context)
                loginManager.clearAuthTokenMigrationFlag(context)

                return result
            } else {
                return result
            }
        }
    }
}
