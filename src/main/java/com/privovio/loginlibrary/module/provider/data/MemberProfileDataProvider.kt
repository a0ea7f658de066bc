/*
 * Fetches the member's account information and profile from two backend services and maps their
 * nullable response fields into non-null MemberAccountInfo and MemberProfileInfo values. Both
 * methods follow the same path. Each builds the endpoint from its service's configured API host
 * plus a fixed path, calls the service, turns any failure into an ApiFailureException tagged with
 * an ErrorType and an ApiAction, and then maps the payload with defaults. Each runs on the default
 * dispatcher inside runCatching, so the thrown exception is returned as a failed Result.
 */
package com.privovio.loginlibrary.module.provider.data

import app.net.errors.ServerException
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.ApiAction
import login.ErrorType
import login2.ApiFailureException
import login2.MemberAccountInfo
import login2.MemberProfileInfo
import provider.MemberProfileProvider

internal class MemberProfileDataProvider(
    private val commonService: CommonWeb,
    private val cellphoneService: CellphoneWeb
) : MemberProfileProvider {

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun getCellPhoneAccountInfo(): Result<MemberAccountInfo> = withContext(dispatcher) {
        runCatching {
            // Fixed path appended to the API host; getMemberProfileFromService uses the same path.
            val url = cellphoneService.getConfig().getApiHost() + "MobileService/ashx/LoginCheck/LoginCheck.ashx"
            val accountInfo = cellphoneService.fetchAccountInfo(url = url)
            accountInfo.onFailure {
                // A ServerException becomes GET_ACCOUNT_INFO_FAILED and an UnknownHostException
                // becomes NETWORK_ERROR; any other exception becomes SERVER_ERROR. Throwing inside
                // onFailure leaves the block, so getOrThrow is only reached on success.
                throw when (it) {
                    is ServerException -> {
                        ApiFailureException(ErrorType.GET_ACCOUNT_INFO_FAILED, ApiAction.GET_ACCOUNT_INFO)
                    }

                    is UnknownHostException -> {
                        ApiFailureException(ErrorType.NETWORK_ERROR, ApiAction.GET_ACCOUNT_INFO)
                    }

                    else -> ApiFailureException(ErrorType.SERVER_ERROR, ApiAction.GET_ACCOUNT_INFO)
                }
            }.getOrThrow().run {
                // Absent fields get neutral defaults: empty strings, false flags, and 0L for
                // registerTime, so a null registerTime maps to 0L.
                MemberAccountInfo(
                    contactEmail = contactEmail.orEmpty(),
                    hasBindingAccount = hasBindingAccount ?: false,
                    hasUnverifiedContactEmail = hasUnverifiedContactEmail ?: false,
                    fbMail = fbMail.orEmpty(),
                    fbUrl = fbUrl.orEmpty(),
                    cellphone = cellphone.orEmpty(),
                    registerTime = registerTime?.toLong() ?: 0L
                )
            }
        }
    }

    override suspend fun getMemberProfileFromService(): Result<MemberProfileInfo> = withContext(dispatcher){
        runCatching {
            val url = "${commonService.getAccountInfo().getApiHost()}MobileService/ashx/LoginCheck/LoginCheck.ashx"
            val profile = commonService.getMemberProfile(domain = url)
            profile.onFailure {
                // This is the same three-way mapping as in getCellPhoneAccountInfo, except that a
                // ServerException becomes GET_MEMBERPROFILE_FAILED and every error is tagged
                // GET_MEMBER_PROFILE.
                throw when(it){
                    is ServerException -> {
                        ApiFailureException(ErrorType.GET_MEMBERPROFILE_FAILED, ApiAction.GET_MEMBER_PROFILE)
                    }
                    is UnknownHostException -> {
                        ApiFailureException(ErrorType.NETWORK_ERROR, ApiAction.GET_MEMBER_PROFILE)
                    }
                    else -> {
                        ApiFailureException(ErrorType.SERVER_ERROR, ApiAction.GET_MEMBER_PROFILE)
                    }
                }
            }.getOrThrow().run {
                // When the response omits them, channelId defaults to 0L, flags default to false,
                // and the string fields become empty.
                MemberProfileInfo(
                    channelId = channelId ?: 0L,
                    nickName = nickName.orEmpty(),
                    email = email.orEmpty(),
                    imagePath = imagePath.orEmpty(),
                    hasBindedFb = hasBindedFb ?: false,
                    useFBImage = isUseFbImage ?: false,
                    fBImage = fBImage.orEmpty(),
                    useCMoneyImage = channelImage.orEmpty()
                )
            }
        }
    }

}
