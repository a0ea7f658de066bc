/*
 * Registers the device's Firebase push token as a guest token with the notification backend from a
 * WorkManager job. The token is fetched first, then sent through the injected NotificationWeb
 * service to the guest device-token endpoint. A failed call is retried.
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

class AddGuestTokenWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(
    context,
    workerParameters
) ,KoinComponent {

    private val notificationService: NotificationWeb by inject()

    override suspend fun doWork(): Result {

        var token: String? = null
        // A thrown error leaves token null, which fails the job below rather than retrying it.
        runCatching {
            token = FirebaseMessaging.getInstance().token.await()
        }

        if(token.isNullOrEmpty()){
            return Result.failure()
        }

        // Give up once more than one attempt has been made
        if (runAttemptCount > 1) {
            // Because runAttemptCount starts at 0, the service is called at most twice.
            return Result.failure()
        }
        val response = notificationService.updateGuestPushToken(
            pushToken = token ?: "",
            url = "${notificationService.getConfig().getApiHost()}NotificationService/DeviceToken/guest"
        )
        return if (response.isSuccess) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}
