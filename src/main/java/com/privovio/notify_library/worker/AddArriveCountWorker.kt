/*
 * Reports that a push notification arrived. It reads the notification fields queued by the
 * messaging service, fetches the current device push token, and posts both to the notification
 * service's arrival statistics endpoint. A missing token fails the work for good, while a failed
 * post asks WorkManager to retry.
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

class AddArriveCountWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Resolved lazily from Koin on first use inside doWork.
     */
    private val notificationService: NotificationWeb by inject<NotificationWeb>()

    override suspend fun doWork(): Result {
        val sn = inputData.getLong("cmoney-library:notify:sn", 0L)
        val title =
            inputData.getString("cmoney-library:notify:title") ?: ""
        val content =
            inputData.getString("cmoney-library:notify:content") ?: ""
        val analyticsLabels: List<String> =
            (inputData.getStringArray("cmoney-library:notify:analytics-labels") ?: arrayOf()).toList()
        val createTime =
            inputData.getLong("cmoney-library:notify:create-time", 0L)

        val token: String? =
            runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()

        if (token.isNullOrEmpty()) {
            return Result.failure()
        }

        // runAttemptCount starts at 0, so the service is called at most twice: attempts 0 and 1
        // may return retry, and attempt 2 fails here without calling it.
        if (runAttemptCount > 1) {
            return Result.failure()
        }

        // The URL joins the configured API host and the path with no separator added, so any slash
        // between them must come from the host value.
        val result = notificationService.updateArriveCount(
            sn = sn,
            pushToken = token,
            title = title,
            content = content,
            analyticsLabels = analyticsLabels,
            createTime = createTime,
            url = "${notificationService.getConfig().getApiHost()}NotificationService/Statistics/arrived"
        )
        return when {
            result.isSuccess -> Result.success()
            else -> Result.retry()
        }
    }
}
