/*
 * Checks whether a subject holds a given product's authorization. It maps the ProductId to the
 * API's Type, calls hasAuth on the dispatcher and wraps the answer in Authorization. Every
 * exception raised inside runCatching comes back as Result.failure instead of being thrown, and
 * that includes the ApiFailureException created here.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.authorization.service.AuthorizationWebApi
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import app.net.errors.ServerException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.UnknownHostException
import login.ApiAction
import login.ErrorType
import login.ProductId
import login2.ApiFailureException
import login2.Authorization
import provider.AuthService

/**
 * 取得授權狀態provider
 *
 * @param authService 授權API服務
 * @param dispatcher 執行API呼叫的調度器
 */
internal class AuthDataProvider(
    private val authService: AuthorizationWebApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : AuthService {

    override suspend fun getAuth(type: ProductId, subjectId: Long): Result<Authorization> =
        withContext(dispatcher) {
            runCatching {
                // This when is used as an expression with no else branch, so it must cover every
                // ProductId case, and a new ProductId without a matching Type here will not
                // compile.
                val authType = when (type) {
                    ProductId.RICH_POWER_PAID -> Type.RICH_POWER_PAID
                    ProductId.RICH_POWER_TRY_OUT -> Type.RICH_POWER_TRY_OUT
                    ProductId.RICH_POWER_FREE -> Type.RICH_POWER_FREE
                    ProductId.RICH_POWER_FUNCTION -> Type.RICH_POWER_FUNCTION
                    ProductId.MOBILE_PAID -> Type.MOBILE_PAID
                    ProductId.MEDIA_PAID -> Type.MEDIA_PAID
                    ProductId.RICH_POWER_WEB_PAID -> Type.RICH_POWER_WEB_PAID
                    ProductId.MOBILE_FUNCTION_PAID -> Type.MOBILE_FUNCTION_PAID
                }
                val result = authService.hasAuth(authType, subjectId)
                if (result.isSuccess) {
                    // Authorization receives the negation of hasAuthorization, so an API value of
                    // true becomes false here, and a null flag is reported as a server error.
                    Authorization(result.getOrThrow().hasAuthorization?.let { !it }
                        ?: throw ApiFailureException(ErrorType.SERVER_ERROR, ApiAction.GET_AUTH))
                } else {
                    // Any exception other than the two named below, including a null one, falls to
                    // SERVER_ERROR, and all three error types are tagged with GET_AUTH.
                    val errorType = when (result.exceptionOrNull()) {
                        is ServerException -> {
                            ErrorType.GET_AUTH_FAILED
                        }
                        is UnknownHostException -> {
                            ErrorType.NETWORK_ERROR
                        }
                        else -> {
                            ErrorType.SERVER_ERROR
                        }
                    }
                    throw ApiFailureException(errorType, ApiAction.GET_AUTH)
                }
            }
        }
}
