/*
 * Defines the billing operations as suspend calls that report failure inside Result instead of
 * throwing. The in-app recovery and verify calls also have overloads that build their URL from the
 * session's API host and then delegate to the versions taking an explicit URL. The subscription
 * calls, product info and purchasability always need a URL from the caller.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt

import network.HttpClient

interface BillingWeb {
    fun getSession(): HttpClient
    suspend fun isReadyToPurchase(url: String): Result<Boolean>
    suspend fun getProductInfo(url: String): Result<List<ProductInformation>>
    suspend fun recoveryGoogleInAppReceipt(receipts: List<InAppGoogleReceipt>, url: String): Result<Unit>
    suspend fun recoveryGoogleSubReceipt(receipts: List<SubGoogleReceipt>, url: String): Result<Unit>
    suspend fun verifyGoogleInAppReceipt(
        receipt: InAppGoogleReceipt,
        url: String
    ): Result<Unit>

    suspend fun verifyGoogleSubReceipt(
        receipt: SubGoogleReceipt,
        url: String
    ): Result<Unit>

    suspend fun recoveryGoogleInAppReceipt(
        receipts: List<InAppGoogleReceipt>,
    ): Result<Unit> {
        // The path is appended with no separator, so the host value has to end with one, such as a
        // trailing slash.
        val url = "${getSession().getApiHost()}PurchaseService/Google/RecoveryOrderReceipt"
        return recoveryGoogleInAppReceipt(receipts, url)
    }

    suspend fun verifyGoogleInAppReceipt(
        receipt: InAppGoogleReceipt,
    ): Result<Unit> {
        val url = "${getSession().getApiHost()}PurchaseService/Google/VerifyOrderReceipt"
        return verifyGoogleInAppReceipt(receipt, url)
    }
}
