package com.privovio.backend2.notification.service

import authorization.toBearerToken
import client.HttpClient
import com.privovio.backend2.notification.service.api.devicetoken.updateguesttoken.UpdateGuestTokenRequestBody
import com.privovio.backend2.notification.service.api.devicetoken.updatemembertoken.UpdateMemberTokenRequestBody
import com.google.gson.Gson
import coroutines.CoroutineProvider
import kotlinx.coroutines.withContext
import provider.CoroutineProviderImpl
import responses.checkResponseBody

internal class NotificationWebImpl(
    private val httpClient: HttpClient,
    private val notificationApi: NotificationApi,
    private val gson: Gson
) : NotificationWeb {

    /**
     * Fixed to CoroutineProviderImpl rather than taken from the constructor, so every call here
     * switches to its IO dispatcher.
     */
    private val coroutineProvider: CoroutineProvider = CoroutineProviderImpl

    override fun getConfig(): HttpClient {
        return httpClient
    }

    override suspend fun updateMemberPushToken(
        token: String,
        tokenUrl: String
    ): Result<Unit> = withContext(coroutineProvider.ioDispatcher) {
        // Any exception from reading the client state, the request or checkResponseBody becomes a
        // failed Result rather than propagating to the caller.
        runCatching {
            // Auth token, member GUID, device code and app version are read from httpClient at
            // call time, so each request carries the current session values.
            notificationApi.updateMemberToken(
                tokenstringurl = tokenUrl,
                token = httpClient.getAuthorizationToken().toBearerToken(),
                body = UpdateMemberTokenRequestBody(
                    memberId = httpClient.getMemberGuid(),
                    deviceId = httpClient.deviceInfo.code,
                    tokenString = token,
                    version = httpClient.context.getAppVersionName()
                )
            ).checkResponseBody(gson)
        }
    }

    override suspend fun updateGuestPushToken(
        token: String,
        tokenUrl: String
    ): Result<Unit> = withContext(coroutineProvider.ioDispatcher) {
        runCatching {
            notificationApi.updateGuestToken(
                tokenstringurl = tokenUrl,
                token = httpClient.getAuthorizationToken().toBearerToken(),
                body = UpdateGuestTokenRequestBody(
                    guestId = httpClient.getMemberGuid(),
                    deviceId = httpClient.deviceInfo.code,
                    tokenString = token,
                    version = httpClient.context.getAppVersionName()
                )
            ).checkResponseBody(gson)
        }
    }

    override suspend fun updateClickCount(
        messageId: Long,
        memberGuid: String,
        deviceId: String,
        zoneId: String,
        countAt: List<String>,
        timeStamp: Long,
        url: String
    ): Result<Unit> = withContext(coroutineProvider.ioDispatcher) {
        runCatching {
            // Unlike the push-token calls, every identifier here comes from the caller and no
            // bearer token is attached; url selects the endpoint.
            notificationApi.updateClickCount(
                url = url,
                messageId = messageId,
                memberGuid = memberGuid,
                deviceId = deviceId,
                zoneId = zoneId,
                countAt = countAt,
                timeStamp = timeStamp
            ).checkResponseBody(gson)
        }
    }

    override suspend fun updateArriveCount(
        messageId: Long,
        memberGuid: String,
        deviceId: String,
        zoneId: String,
        countAt: List<String>,
        timeStamp: Long,
        url: String
    ): Result<Unit> = withContext(coroutineProvider.ioDispatcher) {
        runCatching {
            notificationApi.updateArriveCount(
                url = url,
                messageId = messageId,
                memberGuid = memberGuid,
                deviceId = deviceId,
                zoneId = zoneId,
                countAt = countAt,
                timeStamp = timeStamp
            ).checkResponseBody(gson)
        }
    }
}
