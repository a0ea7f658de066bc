/*
 * Implements the common web calls on top of the Retrofit interface. Each call reads a token,
 * subject id and app id from the HttpClient, builds a bearer header, sends the request on the IO
 * dispatcher and wraps the outcome in a Result. Any exception from token lookup, the network or
 * the response checks becomes a failed Result instead of propagating to the caller.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.adddeviceidentification.AddDeviceIdentificationComplete
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile

import com.google.gson.Gson

import kotlinx.coroutines.withContext

import auth.createAuthorizationBearer
import network.HttpClient
import coroutines.CoroutineProvider
import provider.CoroutineProviderImpl
import response.ResponseHelper

class CommonWebImpl(
    private val accountInfo: HttpClient,
    private val api: CommonWebApi,
    gson: Gson
) : CommonWeb {


    /**
     * Fixed to the shared provider object rather than injected, so the dispatcher cannot be
     * swapped through the constructor.
     */
    private val coroutineProvider: CoroutineProvider = CoroutineProviderImpl
    override fun getAccountInfo(): HttpClient {
        return accountInfo
    }

    override suspend fun getMemberProfile(domain: String): Result<MemberProfile> {
        return withContext(coroutineProvider.ioDispatcher) {
            runCatching {
                val token = accountInfo.getAccessToken()
                val authorization = createAuthorizationBearer(token)
                val appId = accountInfo.serverConfig.appId
                val memberId = accountInfo.getSubjectId()
                // The literal action string repeats the name in the method's CmoneyAction
                // annotation.
                val response = api.getMemberProfile(
                    domain,
                    authorization,
                    "getmemberprofile",
                    memberId,
                    appId
                )
                // Validate the response, read its body, then check the body for a server error
                ResponseHelper.checkResponse(response)
                val data: MemberProfile = ResponseHelper.requireBody(response)
                ResponseHelper.checkError(data)
                data
            }
        }
    }

    override suspend fun addDeviceIdentification(
        aaid: String,
        domain: String
    ): Result<AddDeviceIdentificationComplete> {
        return withContext(coroutineProvider.ioDispatcher) {
            runCatching {
                val token = accountInfo.getAccessToken()
                val authorization = createAuthorizationBearer(token)
                val memberId = accountInfo.getSubjectId()
                val appId = accountInfo.serverConfig.appId
                val response = api.addDeviceIdentification(
                    domain,
                    authorization,
                    "adddeviceidentification",
                    memberId,
                    aaid,
                    appId
                )
                // Unlike getMemberProfile, the body is returned without a checkError call.
                ResponseHelper.checkResponse(response)
                // This is the lambda's last expression, so the body becomes the Result's success
                // value.
                ResponseHelper.requireBody(response)
            }
        }
    }
}
