/*
 * Fetches account info over Retrofit on the IO dispatcher. The bearer token, subject id and app id
 * come from the shared HttpClient. Every thrown failure is wrapped into a failed Result.
 */
package com.privovio.backend2.cellphone.service

import auth.createAuthorizationBearer
import com.google.gson.Gson
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import coroutines.CoroutineProvider
import kotlinx.coroutines.withContext
import network.HttpClient
import provider.CoroutineProviderImpl
import response.ResponseHelper

class CellphoneWebImpl(
    private val httpClient: HttpClient,
    private val service: CellphoneApi,
    gson: Gson
) : CellphoneWeb {

    /**
     * Fixed to CoroutineProviderImpl rather than taken from the constructor.
     */
    private val coroutineProvider: CoroutineProvider = CoroutineProviderImpl

    override fun getConfig(): HttpClient = httpClient

    override suspend fun fetchAccountInfo(url: String): Result<AccountInfo> {
        return withContext(coroutineProvider.ioDispatcher) {
            // Token or member lookup errors, HTTP failures and a refused answer come back as a
            // failed Result.
            runCatching {
                // The token and subject id are read from the client on each call, so a refreshed
                // token is picked up without rebuilding this class.
                val response = service.fetchAccountInfo(
                    url,
                    createAuthorizationBearer(httpClient.getAccessToken()),
                    "getaccountinfo",
                    httpClient.getSubjectId(),
                    httpClient.serverConfig.appId
                )
                // Status first, then a present body, then the CMoneyError fields inside it; the
                // first check that throws ends runCatching.
                ResponseHelper.checkResponse(response)
                val data: AccountInfo = ResponseHelper.requireBody(response)
                ResponseHelper.checkError(data)
                // Returned only after all three checks passed.
                data
            }
        }
    }
}
