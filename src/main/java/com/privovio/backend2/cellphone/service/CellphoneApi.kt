/*
 * Declares the Retrofit call for a member's account info: a form-encoded POST to the full URL
 * given, with its own Authorization header.
 */
package com.privovio.backend2.cellphone.service

import action.CmoneyAction
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CellphoneApi {

    /**
     * The action argument goes out as the Action form field, which CmoneyAction names
     * getaccountinfo.
     */
    @FormUrlEncoded
    @POST
    @CmoneyAction("getaccountinfo")
    suspend fun fetchAccountInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("Guid") guid: String,
        @Field("AppId") appId: Int
    ): Response<AccountInfo>
}
