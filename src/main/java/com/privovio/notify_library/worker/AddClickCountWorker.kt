/*
 * Reports a notification click to the notification backend from a WorkManager background job.
 * doWork reads the notification details from the input data, fetches the device's Firebase push
 * token, and sends both through the injected NotificationWeb service to the clicked-statistics
 * endpoint. A missing token fails the job, and a failed call is retried, with a cap on attempts.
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

class AddClickCountWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context,
    workerParameters), KoinComponent {

    private val notificationService: NotificationWeb by inject()

    override suspend fun doWork(): Result {
        // Absent keys fall back to 0, empty strings or an empty list, so the report is still sent
        // with those defaults.
        val notifySn = inputData.getLong("cmoney-library:notify:sn", 0L)
        val notifyTitle = inputData.getString("cmoney-library:notify:title") ?: ""
        val notifyContent = inputData.getString("cmoney-library:notify:content") ?: ""
        val analyticsLabels = (inputData.getStringArray("cmoney-library:notify:analytics-labels") ?: arrayOf()).toList()
        val notifyCreateTime =
            inputData.getLong("cmoney-library:notify:create-time", 0L)

        var token:String?=null
        // Any exception while fetching the token is swallowed, leaving token null so the check
        // below fails the job instead of throwing.
        runCatching {
            token = FirebaseMessaging.getInstance().token.await()
        }

        if(token.isNullOrEmpty()){
            return Result.failure()
        }

        // Give up once more than one attempt has been made
        if (runAttemptCount > 1) {
            // runAttemptCount starts at 0, so runs 0 and 1 reach the service call and run 2 fails.
            return Result.failure()
        }

        // The endpoint URL is the configured API host with the path appended directly, with no
        // separator added.
        val response = notificationService.updateClickCount(
            sn = notifySn,
            pushToken = token ?: "",
            title = notifyTitle,
            content = notifyContent,
            analyticsLabels = analyticsLabels,
            createTime = notifyCreateTime,
            url = "${notificationService.getConfig().getApiHost()}NotificationService/Statistics/clicked"
        )
        return if (response.isSuccess) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}
