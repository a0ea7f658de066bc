/*
 * Declares six Retrofit POST calls to the billing backend. Each is a suspend function that takes
 * its full address through @Url, a ready-made Authorization header value and a request body that
 * Retrofit serializes. BillingWebImpl is the caller: it builds the body and the bearer string,
 * picks the URL and reads the returned Response. Because every method returns Response rather than
 * a bare body, an error status comes back as a value instead of an exception, so callers must
 * inspect it themselves.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.billing.service.api.getproductinfo.GetProductInfoRequestBody
import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import com.privovio.backend2.billing.service.api.isPurchasable.IsPurchasableRequestBody
import com.privovio.backend2.billing.service.api.isPurchasable.IsPurchasableResponseBody
import com.privovio.backend2.billing.service.api.recoverygoogleinappreceipt.RecoveryGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.recoverygooglesubreceipt.RecoveryGoogleSubReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygoogleinappreceipt.VerifyGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygooglesubreceipt.VerifyGoogleSubReceiptRequestBody

import annotations.ApiMarker

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

internal interface BillingApi {
    @POST
    @ApiMarker
    suspend fun isPurchasable(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: IsPurchasableRequestBody
    ): Response<IsPurchasableResponseBody>

    @POST
    @ApiMarker
    suspend fun getProductInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: GetProductInfoRequestBody
    ): Response<List<ProductInformation>>

    /**
     * Response<Void> means no body is read, and the caller judges the call by its status alone.
     */
    @POST
    @ApiMarker
    suspend fun verifyGoogleInAppReceipt(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: VerifyGoogleInAppReceiptRequestBody
    ): Response<Void>

    @POST
    @ApiMarker
    suspend fun verifyGoogleSubReceipt(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: VerifyGoogleSubReceiptRequestBody
    ): Response<Void>

    @POST
    @ApiMarker
    suspend fun recoveryGoogleInAppReceipt(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: RecoveryGoogleInAppReceiptRequestBody
    ): Response<Void>

    @POST
    @ApiMarker
    suspend fun recoveryGoogleSubReceipt(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: RecoveryGoogleSubReceiptRequestBody
    ): Response<Void>
}
