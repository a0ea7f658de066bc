/*
 * Bridges a Firebase token Task to a suspended coroutine. A successful token is saved through the
 * getter's storage and the coroutine resumes with it; otherwise it resumes with the task's
 * exception or a fallback.
 */
package com.privovio.loginlibrary.module.async

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenCompleteListener(
    private val tokenGetter: CloudMessageTokenGetter,
    private val continuation: Continuation<String>
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            // Stored before resume so the saved token is already in place when the suspended
            // caller continues.
            tokenGetter.storage.putValue(
                token,
                "loginLibrary_notificationToken"
            )
            continuation.resume(token)
        } else {
            continuation.resumeWithException(
                task.exception ?: IllegalStateException("Cannot get firebase messaging token.")
            )
        }
    }
}
