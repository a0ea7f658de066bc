package com.privovio.backend2.billing.service

import com.privovio.backend2.billing.service.api.verifygoogleinappreceipt.VerifyGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygooglesubreceipt.VerifyGoogleSubReceiptRequestBody
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.google.gson.Gson
import coroutines.CoroutineProvider
import kotlinx.coroutines.withContext
import client.HttpClient
import dispatcher.AppDispatcher
import language.toLanguageHeader
import response.checkResponseBody
import response.handleResponse

internal class BillingWebImpl(
    private val session: HttpClient,
    private val webService: BillingApi,
    private val gson: Gson
) : BillingWeb {

    /**
     * The dispatcher is fixed here rather than passed in, so every call runs on AppDispatcher's IO
     * dispatcher.
     */
    private val dispatcherProvider: CoroutineProvider = AppDispatcher

    override fun getSession(): HttpClient = session

    override suspend fun isReadyToPurchase(
        cMoneyServerUrl: String
    ): Result<ReadyToPurchaseResult> = withContext(dispatcherProvider.ioDispatcher()) {
        // Any exception from building the request, the HTTP call or response checking comes back
        // as a failed Result instead of being thrown to the caller.
        kotlin.runCatching {
            // The language header is taken from the session locale on every call, so a locale
            // change applies to the next request.
            val language = session.locale.toLanguageHeader()
            webService.isReadyToPurchase(
                cMoneyServerUrl = cMoneyServerUrl,
                language = language
            ).checkResponseBody(gson)
        }
    }

    override suspend fun getProductInfo(
        cMoneyServerUrl: String
    ): Result<List<ProductInfoResult>> = withContext(dispatcherProvider.ioDispatcher()) {
        kotlin.runCatching {
            val language = session.locale.toLanguageHeader()
            webService.getProductInfo(
                cMoneyServerUrl = cMoneyServerUrl,
                language = language
            ).checkResponseBody(gson)
        }
    }

    override suspend fun recoveryGoogleInAppReceipt(
        receiptList: List<InAppGoogleReceipt>,
        cMoneyServerUrl: String
    ): Result<List<RecoveryReceipt>> = withContext(dispatcherProvider.ioDispatcher()) {
        kotlin.runCatching {
            val language = session.locale.toLanguageHeader()
            webService.recoveryGoogleInAppReceipt(
                cMoneyServerUrl = cMoneyServerUrl,
                language = language,
                body = receiptList
            ).checkResponseBody(gson)
        }
    }

    override suspend fun verifyGoogleSubReceipt(
        receipt: SubGoogleReceipt,
        cMoneyServerUrl: String,
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher()) {
        kotlin.runCatching {
            // The app id and member guid are read from the session when the call runs, so the
            // receipt is verified against whoever is signed in at that moment, not at
            // construction.
            val requestBody = VerifyGoogleSubReceiptRequestBody(
                appId = session.appId,
                memberGuid = session.member.memberGuid,
                receipt = receipt
            )
            val language = session.locale.toLanguageHeader()
            // This uses handleResponse rather than checkResponseBody because the call yields Unit,
            // so only the success or error of the response matters and no body is parsed.
            webService.verifyGoogleSubReceipt(
                cMoneyServerUrl = cMoneyServerUrl,
                language = language,
                body = requestBody
            ).handleResponse(gson)
        }
    }

    override suspend fun verifyGoogleInAppReceipt(
        receipt: InAppGoogleReceipt,
        cMoneyServerUrl: String,
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher()) {
        kotlin.runCatching {
            val requestBody = VerifyGoogleInAppReceiptRequestBody(
                appId = session.appId,
                memberGuid = session.member.memberGuid,
                receipt = receipt
            )
            val language = session.locale.toLanguageHeader()
            webService.verifyGoogleInAppReceipt(
                cMoneyServerUrl = cMoneyServerUrl,
                language = language,
                body = requestBody
            ).handleResponse(gson)
        }
    }

    override suspend fun recoveryGoogleSubReceipt(
        receiptList: List<SubGoogleReceipt>,
        cMoneyServerUrl: String
    ): Result<List<RecoveryReceipt>> = withContext(dispatcherProvider.ioDispatcher()) {
        kotlin.runCatching {
            val language = session.locale.toLanguageHeader()
            webService.recoveryGoogleSubReceipt(
                cMoneyServerUrl = cMoneyServerUrl,
                language = language,
                body = receiptList
            ).checkResponseBody(gson)
        }
    }
}
