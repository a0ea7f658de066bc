package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.loginlibrary.module.async.TokenGetter
import com.privovio.loginlibrary.util.LoginPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.UnknownHostException
import login.ApiAction
import login.ErrorType
import login2.ApiFailureException
import provider.SetNotifyTokenProvider

/**
 * 推播訊息Provider
 *
 * @param preferenceStore 本機存儲
 * @param tokenProvider token取得provider
 * @param notificationService 推播API服務
 * @param dispatcher 執行API呼叫的調度器
 */
internal class AddMemberTokenDataProvider (
    private val preferenceStore: LoginPreferences,
    private val tokenProvider: TokenGetter,
    private val notificationService: NotificationWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : SetNotifyTokenProvider {

    /**
     * 更新推播token
     *
     * @param token token
     * @return 成功或失敗
     */
    private suspend fun updateMemberToken(token: String): Result<Unit> {
        return notificationService.updateMemberPushToken(token)
    }

    /**
     * The work runs on dispatcher, which is Default unless one is injected.
     */
    override suspend fun setNotifyToken(): Result<Unit> = withContext(dispatcher) {
        runCatching<Unit> {
            val preferences = preferenceStore.getPrefs()
            // A missing key and a stored null both become empty, so the token is fetched instead.
            val preToken = preferences.getString("loginLibrary_notificationToken", "") ?: ""
            // A stored non-blank token is sent as is. A failed fetch is thrown by getOrThrow and
            // comes back as the failure.
            val result = if (preToken.isNotBlank())
                updateMemberToken(preToken)
            else
                updateMemberToken(tokenProvider.getToken().getOrThrow())

            // An unknown-host failure is rethrown as NETWORK_ERROR and any other failure as is,
            // and runCatching returns it as the failure.
            result.exceptionOrNull()?.let { t ->
                if (t is UnknownHostException) {
                    throw ApiFailureException(ErrorType.NETWORK_ERROR, ApiAction.DEFAULT)
                }
                throw t
            }
        }
    }
}
