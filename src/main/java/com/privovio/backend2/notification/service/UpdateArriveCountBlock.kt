/*
 * Reports that a push notification arrived: invoke builds an UpdateArrivedRequestBody from the
 * constructor values plus the app id and member id read from impl.httpClient. It then posts the
 * body through impl.notificationApi with an authorization value made from the current access
 * token, and passes the response to checkResponse.
 */
package com.privovio.backend2.notification.service

import auth.createAuthorizationBearer
import com.privovio.backend2.notification.service.api.statistics.updatearrived.UpdateArrivedRequestBody
import handler.checkResponse

internal class UpdateArriveCountBlock(
    private val impl: NotificationWebImpl,
    private val url: String,
    private val sn: Long,
    private val pushToken: String,
    private val title: String,
    private val content: String,
    private val analyticsLabels: List<String>,
    private val createTime: Long
) {
    /**
     * runCatching turns any exception from building the body, sending the request or checkResponse
     * into a failed Result instead of letting it propagate to the caller.
     */
    suspend fun invoke(): Result<Unit> = kotlin.runCatching {
        val requestBody = UpdateArrivedRequestBody(
            sn = sn,
            appId = impl.httpClient.serverConfig.appId,
            pushToken = pushToken,
            mid = impl.httpClient.authConfig.jwtSetting.identityToken.getMemberId(),
            title = title,
            content = content,
            analyticsLabels = analyticsLabels,
            createTime = createTime
        )

        impl.notificationApi.updateArriveCount(
            url = url,
            authorization = createAuthorizationBearer(impl.httpClient.getAccessToken()),
            body = requestBody
        ).checkResponse(impl.jsonParser)
    }
}
