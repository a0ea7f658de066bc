/*
 * Implements the billing calls by building a request body from the session's app id and subject
 * id, wrapping the session's access token as a bearer header, and sending both through BillingApi.
 * Every call switches to the shared IO dispatcher and runs inside runCatching, so network errors,
 * parse failures and rejected statuses all come back as a failed Result. Purchasability and
 * product info parse the reply with ResponseParser and cast it, while the four receipt calls only
 * pass the reply to checkResponse.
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
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt

import auth.createAuthorizationBearer

import handler.checkResponse
import response.ResponseParser

import com.google.gson.Gson

import kotlinx.coroutines.withContext

import network.HttpClient
import provider.CoroutineProviderImpl

internal class BillingWebImpl(
    private val session: HttpClient,
    private val webService: BillingApi,
    private val gson: Gson
) : BillingWeb {

    /**
     * The dispatcher is fixed here rather than passed in, so every call runs on the shared
     * provider's IO dispatcher.
     */
    private val dispatcher = CoroutineProviderImpl.ioDispatcher

    /**
     * Exposed so BillingWeb's default overloads can read the API host from the same session that
     * supplies the ids and tokens.
     */
    override fun getSession(): HttpClient = session

    /**
     * A parsed reply whose isPurchasable is null counts as false. A reply of another type makes
     * the cast throw, which ends as a failed Result rather than false.
     */
    override suspend fun isReadyToPurchase(url: String): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            // Both ids are read fresh from the session on each call, like the token below.
            val body = IsPurchasableRequestBody(
                session.serverConfig.appId,
                session.getSubjectId()
            )
            // The token is read on each call rather than kept here, so a token changed on the
            // session is used by the next request.
            val authorization = createAuthorizationBearer(session.getAccessToken())
            webService.isPurchasable(
                url = url,
                authorization = authorization,
                requestBody = body
            ).let { ResponseParser.parse(it, gson) as IsPurchasableResponseBody }
                .isPurchasable ?: false
        }
    }

    override suspend fun getProductInfo(url: String): Result<List<ProductInformation>> =
        withContext(dispatcher) {
            runCatching {
                val body = GetProductInfoRequestBody(
                    session.serverConfig.appId,
                    session.getSubjectId()
                )
                val authorization = createAuthorizationBearer(session.getAccessToken())
                webService.getProductInfo(
                    url = url,
                    authorization = authorization,
                    requestBody = body
                ).let {
                    // The cast only checks that the parsed value is a List. Its elements are not
                    // checked, so a wrong element type shows up only where a caller reads an
                    // entry, outside this Result.
                    @Suppress("UNCHECKED_CAST")
                    ResponseParser.parse(it, gson) as List<ProductInformation>
                }
            }
        }

    override suspend fun recoveryGoogleInAppReceipt(receipts: List<InAppGoogleReceipt>, url: String): Result<Unit> = withContext(dispatcher) {
        runCatching {
            // All receipts go in one request, and an empty list is still sent as it is.
            val body = RecoveryGoogleInAppReceiptRequestBody(
                session.serverConfig.appId,
                session.getSubjectId(),
                receipts
            )
            val authorization = createAuthorizationBearer(session.getAccessToken())
            webService.recoveryGoogleInAppReceipt(
                url = url,
                authorization = authorization,
                requestBody = body
            ).checkResponse(gson)
        }
    }

    override suspend fun recoveryGoogleSubReceipt(receipts: List<SubGoogleReceipt>, url: String): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val body = RecoveryGoogleSubReceiptRequestBody(
                session.serverConfig.appId,
                session.getSubjectId(),
                receipts
            )
            val authorization = createAuthorizationBearer(session.getAccessToken())
            webService.recoveryGoogleSubReceipt(
                url = url,
                authorization = authorization,
                requestBody = body
            ).checkResponse(gson)
        }
    }

    /**
     * The Result carries Unit, so success means only that checkResponse did not throw for the
     * reply.
     */
    override suspend fun verifyGoogleInAppReceipt(
        receipt: InAppGoogleReceipt,
        url: String
    ): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val body = VerifyGoogleInAppReceiptRequestBody(
                session.serverConfig.appId,
                session.getSubjectId(),
                receipt
            )
            val authorization = createAuthorizationBearer(session.getAccessToken())
            webService.verifyGoogleInAppReceipt(
                url = url,
                authorization = authorization,
                requestBody = body
            ).checkResponse(gson)
        }
    }

    /**
     * Follows the same steps as the in-app verify but sends one subscription receipt. It has no
     * URL-free overload, so the caller always supplies the address.
     */
    override suspend fun verifyGoogleSubReceipt(
        receipt: SubGoogleReceipt,
        url: String
    ): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val body = VerifyGoogleSubReceiptRequestBody(
                session.serverConfig.appId,
                session.getSubjectId(),
                receipt
            )
            val authorization = createAuthorizationBearer(session.getAccessToken())
            webService.verifyGoogleSubReceipt(
                url = url,
                authorization = authorization,
                requestBody = body
            ).checkResponse(gson)
        }
    }
}
