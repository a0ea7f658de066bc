/*
 * Declares the Retrofit endpoints for notification statistics and device-token updates. Every call
 * is a suspending POST whose full address comes from the url argument through @Url rather than a
 * base URL, with the Authorization header and the body supplied by the caller. Each returns
 * Response<Void>, so no response body is read and a non-2xx status comes back as a Response
 * instead of an exception; callers such as UpdateArriveCountBlock hand it to checkResponse.
 */
package com.privovio.backend2.notification.service

import com.privovio.backend2.notification.service.api.devicetoken.updateguesttoken.UpdateGuestTokenRequestBody
import com.privovio.backend2.notification.service.api.devicetoken.updatemembertoken.UpdateMemberTokenRequestBody
import com.privovio.backend2.notification.service.api.statistics.updatearrived.UpdateArrivedRequestBody
import com.privovio.backend2.notification.service.api.statistics.updateclickcount.UpdateClickedCountRequestBody
import record.RecordApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 通知Api
 */
internal interface NotificationApi {
    @POST
    @RecordApi
    suspend fun updateClickCount(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: UpdateClickedCountRequestBody
    ): Response<Void>

    @POST
    @RecordApi
    suspend fun updateArriveCount(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: UpdateArrivedRequestBody
    ): Response<Void>

    @POST
    @RecordApi
    suspend fun updateMemberToken(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: UpdateMemberTokenRequestBody
    ): Response<Void>

    @POST
    @RecordApi
    suspend fun updateGuestToken(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: UpdateGuestTokenRequestBody
    ): Response<Void>
}
