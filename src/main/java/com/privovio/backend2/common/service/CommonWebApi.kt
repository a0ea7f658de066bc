/*
 * Retrofit definitions for two endpoints whose full URL is passed at call time. Each sends a
 * bearer Authorization header and an Action name, and returns the raw Response for the caller to
 * check.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.adddeviceidentification.AddDeviceIdentificationComplete
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile

import action.CmoneyAction

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonWebApi {

    /**
     * Sends Action, Guid and AppId as form fields in a POST body.
     */
    @FormUrlEncoded
    @POST
    @CmoneyAction("getmemberprofile")
    suspend fun getMemberProfile(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("Guid") guid: String,
        @Field("AppId") appId: Int
    ): Response<MemberProfile>

    /**
     * Unlike the profile call, sends everything as query parameters on a GET, with lowercase guid,
     * aaid and appId names.
     */
    @GET
    @CmoneyAction("adddeviceidentification")
    suspend fun addDeviceIdentification(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("Action") action: String,
        @Query("guid") guid: String,
        @Query("aaid") aaid: String,
        @Query("appId") appId: Int
    ): Response<AddDeviceIdentificationComplete>
}
