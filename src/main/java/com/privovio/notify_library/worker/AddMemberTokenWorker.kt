/*
 * Registers the device's Firebase push token as a member token with the notification backend from
 * a WorkManager job. It follows the same token fetch, failure and retry steps as the guest-token
 * worker.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.backend2.notification.service.NotificationWeb
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddMemberTokenWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(
    context,
    workerParameters
) ,KoinComponent{

    private val notificationService: NotificationWeb by inject()

    override suspend fun doWork(): Result {
        var token: String? = null
        runCatching {
            token = FirebaseMessaging.getInstance().token.await()
        }

        if(token.isNullOrEmpty()){
            // A token that cannot be fetched fails the job outright, with no retry.
            return Result.failure()
        }

        // Give up once more than one attempt has been made
        if (runAttemptCount > 1) {
            return Result.failure()
        }
        // No URL is passed here, unlike the guest and click calls, so the endpoint choice is left
        // to NotificationWeb.
        val response = notificationService.updateMemberPushToken(pushToken = token ?: "")
        return if (response.isSuccess) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}
