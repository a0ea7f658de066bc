/*
 * Turns Firebase anonymous sign-in callbacks into a suspended call that yields an ID token. When
 * sign-in completes, the outer listener reads the current user and requests its token through the
 * nested listener. That nested listener resumes the same continuation with the token. A failure at
 * either step resumes the continuation with an IllegalStateException instead.
 */
package com.privovio.loginlibrary.module

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 匿名登入完成的Callback
 * @param auth 匿名登入處理完成的Firebase Authentication
 */
internal class AnonymousLoginListener<TResult>(
    private val auth: FirebaseAuth,
    private val continuation: CancellableContinuation<String>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        val firebaseUser: FirebaseUser? = auth.currentUser
        // The user is read only after the task completes, so a successful task with no current
        // user still fails.
        if (task.isSuccessful && firebaseUser != null) {
            // 若匿名登入完成，且firebase中的目前的使用者不為null，取得其中token
            firebaseUser.getIdToken(false)
                .addOnCompleteListener(IdTokenListener(continuation))
        } else continuation.resumeWithException(IllegalStateException("Anonymous Login failed"))
    }

    class IdTokenListener(
        private val continuation: CancellableContinuation<String>
    ) : OnCompleteListener<GetTokenResult> {
        override fun onComplete(getTokenResult: Task<GetTokenResult>) {
            // A failed task maps to an empty string, so the check below treats a missing token the
            // same as a failed task.
            val idToken = if (getTokenResult.isSuccessful) getTokenResult.result.token.orEmpty() else ""
            if (getTokenResult.isSuccessful && idToken.isNotEmpty()) {
                continuation.resume(idToken)
            } else continuation.resumeWithException(IllegalStateException("Get IdToken failed"))
        }
    }
}
