/*
 * Reports a click on a push notification in the same way UpdateArriveCountBlock reports arrival,
 * differing only in the request body type and the updateClickCount endpoint.
 */
package com.privovio.backend2.notification.service

import auth.createAuthorizationBearer
import com.privovio.backend2.notification.service.api.statistics.updateclickcount.UpdateClickedCountRequestBody
import handler.checkResponse

internal class UpdateClickCountBlock(
    private val impl: NotificationWebImpl,
    private val url: String,
    private val sn: Long,
    private val pushToken: String,
    private val title: String,
    private val content: String,
    private val analyticsLabels: List<String>,
    private val createTime: Long
) {
    suspend fun invoke(): Result<Unit> = kotlin.runCatching {
        // appId and mid are read when invoke runs, not when the block is constructed, so they
        // follow the client's configuration and identity token at send time.
        val requestBody = UpdateClickedCountRequestBody(
            sn = sn,
            appId = impl.httpClient.serverConfig.appId,
            pushToken = pushToken,
            mid = impl.httpClient.authConfig.jwtSetting.identityToken.getMemberId(),
            title = title,
            content = content,
            analyticsLabels = analyticsLabels,
            createTime = createTime
        )

        impl.notificationApi.updateClickCount(
            url = url,
            authorization = createAuthorizationBearer(impl.httpClient.getAccessToken()),
            body = requestBody
        ).checkResponse(impl.jsonParser)
    }
}
