package com.privovio.backend2.billing.service

import com.privovio.backend2.billing.service.api.getproductinfo.GetProductInfoRequestBody
import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import com.privovio.backend2.billing.service.api.isPurchasable.IsPurchasableRequestBody
import com.privovio.backend2.billing.service.api.isPurchasable.IsPurchasableResponseBody
import com.privovio.backend2.billing.service.api.recoverygoogleinappreceipt.RecoveryGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.recoverygooglesubreceipt.RecoveryGoogleSubReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygoogleinappreceipt.VerifyGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygooglesubreceipt.VerifyGoogleSubReceiptRequestBody
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt

import auth.createAuthorization

import extension.parse
import extension.parseNoContent

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import client.HttpClient

/**
 * Every method switches to dispatcher and wraps all steps in runCatching. A failed session read,
 * network call or parse therefore returns as Result.failure and is never thrown to the caller.
 */
internal class BillingWebImpl(
    private val session: HttpClient,
    private val webService: BillingApi,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher,
) : BillingWeb {
    override fun getSession(): HttpClient = session

    /**
     * App id, member guid and access token are read from the session on every call, never cached
     * here, so a refreshed token or changed member is used by the next request.
     */
    override suspend fun isReadyToPurchase(url: String): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            val body = IsPurchasableRequestBody(
                session.getAppId(),
                session.getIdentity().getMemberGuid()
            )
            val authorization = createAuthorization(session.getAccessToken())
            // A missing isPurchasable field in the reply is read as false, so an absent answer
            // never reports the member as ready to purchase.
            webService.isPurchasable(
                url = url,
                authorization = authorization,
                requestBody = body
            ).parse<IsPurchasableResponseBody>(gson)
                .isPurchasable ?: false
        }
    }

    override suspend fun getProductInfo(url: String): Result<List<ProductInformation>> =
        withContext(dispatcher) {
            runCatching {
                val body = GetProductInfoRequestBody(
                    session.getAppId(),
                    session.getIdentity().getMemberGuid()
                )
                val authorization = createAuthorization(session.getAccessToken())
                webService.getProductInfo(
                    url = url,
                    authorization = authorization,
                    requestBody = body
                ).parse(gson)
            }
        }

    /**
     * All receipts go in one request body, and the list is not checked, so an empty list is still
     * sent.
     */
    override suspend fun recoveryGoogleInAppReceipt(receipts: List<InAppGoogleReceipt>, url: String): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val body = RecoveryGoogleInAppReceiptRequestBody(
                session.getAppId(),
                session.getIdentity().getMemberGuid(),
                receipts
            )
            val authorization = createAuthorization(session.getAccessToken())
            webService.recoveryGoogleInAppReceipt(
                url = url,
                authorization = authorization,
                requestBody = body
            ).parseNoContent(gson)
        }
    }

    override suspend fun recoveryGoogleSubReceipt(receipts: List<SubGoogleReceipt>, url: String): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val body = RecoveryGoogleSubReceiptRequestBody(
                session.getAppId(),
                session.getIdentity().getMemberGuid(),
                receipts
            )
            val authorization = createAuthorization(session.getAccessToken())
            webService.recoveryGoogleSubReceipt(
                url = url,
                authorization = authorization,
                requestBody = body
            ).parseNoContent(gson)
        }
    }

    /**
     * The Result carries Unit, so success means only that parseNoContent did not throw for the
     * reply.
     */
    override suspend fun verifyGoogleInAppReceipt(
        receipt: InAppGoogleReceipt,
        url: String
    ): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val body = VerifyGoogleInAppReceiptRequestBody(
                session.getAppId(),
                session.getIdentity().getMemberGuid(),
                receipt
            )
            val authorization = createAuthorization(session.getAccessToken())
            webService.verifyGoogleInAppReceipt(
                url = url,
                authorization = authorization,
                requestBody = body
            ).parseNoContent(gson)
        }
    }

    override suspend fun verifyGoogleSubReceipt(
        receipt: SubGoogleReceipt,
        url: String
    ): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val body = VerifyGoogleSubReceiptRequestBody(
                session.getAppId(),
                session.getIdentity().getMemberGuid(),
                receipt
            )
            val authorization = createAuthorization(session.getAccessToken())
            webService.verifyGoogleSubReceipt(
                url = url,
                authorization = authorization,
                requestBody = body
            ).parseNoContent(gson)
        }
    }
}
