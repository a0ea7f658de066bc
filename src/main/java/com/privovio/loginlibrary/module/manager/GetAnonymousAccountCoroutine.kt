package com.privovio.loginlibrary.module.manager

import android.content.Context
import account.AnonymousAccount

/**
 * Both flags are cleared only after a successful fetch. On failure they stay set and the result
 * comes back unchanged.
 */
class GetAnonymousAccountCoroutine(
    private val loginManager: LoginManager,
    private val idToken: String,
    private val context: Context,
) {
    suspend operator fun invoke() : Result<AnonymousAccount?> {
        loginManager.repository.fetchAnonymousAccount(
            idToken = idToken
        ).let {result ->
            if(result.isSuccess) {
                loginManager.clearFirstUseFlag(context)
                loginManager.clearAuthTokenMigrationFlag(context)

                return result
            } else {
                return result
            }
        }
    }
}
