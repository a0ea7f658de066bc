/*
 * Handles incoming push messages: each one is wrapped in CommonNotification, and its serial
 * number, title, content, analytics labels and creation time are queued to a background
 * arrival-report worker. Only after that is the parsed message handed to the subclass's
 * handleParsedMessage. When the push token changes, it queues either a guest or a member token
 * worker, depending on whether the HTTP client currently holds an access token. Both callbacks are
 * final, so subclasses cannot skip the reporting and only supply the message handling.
 */
package com.privovio.notify_library.fcm

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.push.notification.CommonNotification
import com.privovio.notify_library.worker.AddArriveCountWorker
import com.privovio.notify_library.worker.AddGuestTokenWorker
import com.privovio.notify_library.worker.AddMemberTokenWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import network.HttpClient
import org.koin.android.ext.android.get
import java.util.concurrent.TimeUnit

abstract class CMoneyBaseMessagingService : FirebaseMessagingService() {

    final override fun onMessageReceived(message: RemoteMessage) {
        val commonNotification = CommonNotification(message)

        val context = applicationContext
        //region 紀錄 Arrived 報告
        //建立Data Builder
        val analyticsLabels = commonNotification.analyticsLabels ?: listOf()
        // A missing serial number or creation time becomes 0, which is also the default the worker
        // uses when a key is absent.
        val sn = commonNotification.sn ?: 0L
        val createTime = commonNotification.createTime ?: 0L
        val title = commonNotification.title
        val content = commonNotification.message

        // These keys must match the ones the arrival worker reads, or the worker falls back to its
        // defaults.
        val inputData = Data.Builder()
            .putLong("cmoney-library:notify:sn", sn)
            .putString("cmoney-library:notify:title", title)
            .putString("cmoney-library:notify:content", content)
            .putStringArray("cmoney-library:notify:analytics-labels", analyticsLabels.toTypedArray())
            .putLong("cmoney-library:notify:create-time", createTime)
            .build()

        //將任務排程至背景執行器
        val request = OneTimeWorkRequest.Builder(AddArriveCountWorker::class.java)
            .setInputData(inputData) //傳入參數
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                //當一次失敗提交時，再等10秒後重新提交
                10,
                TimeUnit.SECONDS
            )
            .build()

        // The report is enqueued before the subclass sees the message, so it is already scheduled
        // even if handleParsedMessage throws.
        WorkManager.getInstance(context.applicationContext).apply {
            enqueue(request)
        }
        //endregion

        //交由子類別處理收到的推播
        handleParsedMessage(commonNotification, message)
    }

    /**
     * 當收到新的 [newToken] 時，則會觸發，要將其推送到server端
     */
    final override fun onNewToken(newToken: String) {
        //如果沒有token則結束
        if (newToken.isBlank()) {
            // A blank token queues no worker at all.
            return
        }

        //region 使用儲存Token的Worker
        val accessToken = get<HttpClient>().getAccessToken()
        // An empty access token selects the guest token worker, and any non-empty one selects the
        // member token worker.
        if (accessToken.isEmpty()) {
            val context = applicationContext
            // Despite its name, this is an empty input Data, so the worker receives no fields,
            // including not the new token string.
            val constraints = Data.Builder().build()

            val request = OneTimeWorkRequest.Builder(AddGuestTokenWorker::class.java)
                .setInputData(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()

            WorkManager
                .getInstance(context.applicationContext)
                .enqueue(request)
        } else {
            val context = applicationContext
            val constraints = Data.Builder().build()

            val request = OneTimeWorkRequest.Builder(AddMemberTokenWorker::class.java)
                .setInputData(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()

            WorkManager
                .getInstance(context.applicationContext)
                .enqueue(request)
        }
        //endregion
    }

    /**
     * 繼承實作該回呼函式，當收到訊息時觸發
     *
     * @param notification 推播資訊
     * @param rawMessage 原生的推播訊息
     */
    abstract fun handleParsedMessage(notification: CommonNotification, rawMessage: RemoteMessage)
}
