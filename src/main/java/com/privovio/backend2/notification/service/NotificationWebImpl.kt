/*
 * Registers push tokens and reports notification click and arrive counts to a backend over HTTP,
 * running each call on the IO dispatcher. The member and guest token updates build a request body
 * from the HttpClient's subject id, the token and the app version, send it with a bearer header
 * from the client's access token, and pass the response through checkResponse. Click and arrive
 * counts hand this instance and their arguments to block objects and return the blocks' results.
 */
package com.privovio.backend2.notification.service

import android.content.Context
import auth.createAuthorizationBearer
import network.HttpClient
import com.privovio.backend2.notification.service.api.devicetoken.updateguesttoken.UpdateGuestTokenRequestBody
import com.privovio.backend2.notification.service.api.devicetoken.updatemembertoken.UpdateMemberTokenRequestBody
import com.google.gson.Gson
import coroutines.CoroutineProvider
import kotlinx.coroutines.withContext
import provider.CoroutineProviderImpl
import handler.checkResponse
import login.DeviceType
import org.koin.core.context.GlobalContext

internal class NotificationWebImpl(
    internal val httpClient: HttpClient,
    internal val notificationApi: NotificationApi,
    internal val jsonParser: Gson
) : NotificationWeb {

    /**
     * Taken from the CoroutineProviderImpl object rather than the constructor; every suspend
     * method below switches to its ioDispatcher.
     */
    private val coroutineProvider: CoroutineProvider = CoroutineProviderImpl

    override fun getConfig(): HttpClient {
        return httpClient
    }

    override suspend fun updateMemberPushToken(
        token: String,
        tokenUrl: String
    ): Result<Unit> = withContext(coroutineProvider.ioDispatcher) {
        // Exceptions from reading the session, the network call or checkResponse come back as
        // Result.failure instead of propagating.
        runCatching {
            notificationApi.updateMemberToken(
                url = tokenUrl,
                authorization = createAuthorizationBearer(httpClient.getAccessToken()),
                body = UpdateMemberTokenRequestBody(
                    memberId = httpClient.getSubjectId(),
                    deviceId = DeviceType.MOBILE.value,
                    tokenString = token,
                    version = appVersionName()
                )
            ).checkResponse(jsonParser)
        }
    }

    override suspend fun updateGuestPushToken(
        token: String,
        tokenUrl: String
    ): Result<Unit> = withContext(coroutineProvider.ioDispatcher) {
        // Same flow as the member update, except the subject id goes in guestId and the guest
        // endpoint is called.
        runCatching {
            notificationApi.updateGuestToken(
                url = tokenUrl,
                authorization = createAuthorizationBearer(httpClient.getAccessToken()),
                body = UpdateGuestTokenRequestBody(
                    guestId = httpClient.getSubjectId(),
                    deviceId = DeviceType.MOBILE.value,
                    tokenString = token,
                    version = appVersionName()
                )
            ).checkResponse(jsonParser)
        }
    }

    override suspend fun updateClickCount(
        sn: Long,
        pushToken: String,
        title: String,
        content: String,
        analyticsLabels: List<String>,
        createTime: Long,
        url: String
    ): Result<Unit> = withContext(coroutineProvider.ioDispatcher) {
        // The block builds the request from the session and sends it with the bearer token.
        UpdateClickCountBlock(this@NotificationWebImpl, url, sn, pushToken, title, content, analyticsLabels, createTime)
            .invoke()
    }

    override suspend fun updateArriveCount(
        sn: Long,
        pushToken: String,
        title: String,
        content: String,
        analyticsLabels: List<String>,
        createTime: Long,
        url: String
    ): Result<Unit> = withContext(coroutineProvider.ioDispatcher) {
        // No runCatching here, so how errors surface depends on UpdateArriveCountBlock.
        UpdateArriveCountBlock(this@NotificationWebImpl, url, sn, pushToken, title, content, analyticsLabels, createTime)
            .invoke()
    }

    /**
     * The app's version name, sent with each push token.
     */
    private fun appVersionName(): String {
        // Resolved from Koin's global container on each call; if Koin is not started, this throws
        // inside the caller's runCatching and the update fails.
        val context: Context = GlobalContext.get().get()
        // A null versionName is sent as an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
}
