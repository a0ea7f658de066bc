/*
 * Turns the callback-based Firebase Messaging token request into a suspend call. The coroutine
 * waits until TokenCompleteListener resumes it, and runCatching turns the resumed value or thrown
 * exception into a Result.
 */
package com.privovio.loginlibrary.module.async

import com.privovio.loginlibrary.util.LoginPreferences
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class CloudMessageTokenGetter(
    val storage: LoginPreferences
) : TokenGetter {

    override suspend fun getToken(): Result<String> {
        return runCatching {
            // Here this is the getter itself, passed so the listener can write the token to its
            // storage before resuming.
            val result: String = suspendCancellableCoroutine { continuation: CancellableContinuation<String> ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener(
                    TokenCompleteListener(
                        tokenGetter = this,
                        continuation = continuation
                    )
                )
            }
            return@runCatching result
        }
    }
}
