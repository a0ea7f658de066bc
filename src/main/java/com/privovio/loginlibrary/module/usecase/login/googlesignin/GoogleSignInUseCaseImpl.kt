/*
 * Runs Google One Tap sign-in from a fragment and returns the Google ID token wrapped in a Result.
 * login first resolves the web client id, then builds the sign-in request, and passes it to
 * beginSignIn to obtain a pending intent. retrieveLoginResult launches that intent and suspends on
 * activityResultHelper until the host forwards the outcome through onActivityResult.
 * extractIdToken then reads the credential from it. Play services errors become SignInException
 * subtypes, and login's runCatching turns every thrown exception into a failed Result.
 */
package com.privovio.loginlibrary.module.usecase.login.googlesignin

import activityresult.ActivityResult
import activityresult.ActivityResultHandler
import activityresult.ActivityResultHelper
import activityresult.ActivityResultHelperImpl
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import app.auth.error.ClientIdNotSetException
import app.auth.error.SignInException
import tasks.awaitCatchCancel

class GoogleSignInUseCaseImpl : GoogleSignInUseCase, ActivityResultHandler {

    /**
     * Holds the pending result that links retrieveLoginResult to onActivityResult. Each instance
     * has one helper, and it is reset after every launch attempt.
     */
    private val activityResultHelper: ActivityResultHelper = ActivityResultHelperImpl()

    /**
     * The host must forward its activity results here, or the suspended login never resumes. The
     * helper's Boolean is returned unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return activityResultHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 取得使用者資訊資訊
     * @param activityResult 登入成功回調的結果
     * @param oneTapClient 取得使用者登入資料Client
     * @return idToken
     */
    private fun extractIdToken(activityResult: ActivityResult, oneTapClient: SignInClient): String? =
        kotlin.runCatching {
            // An ApiException from this call is mapped by status code. CANCELED becomes
            // UserCancelledException and NETWORK_ERROR becomes NetworkException. Any other code
            // becomes OtherException with that code and the message, or "" if the message is null.
            // Non-ApiException errors are rethrown as they are.
            oneTapClient.getSignInCredentialFromIntent(activityResult.data)
        }.getOrElse { throwable ->
            when (throwable) {
                is ApiException -> {
                    when (throwable.statusCode) {
                        CommonStatusCodes.CANCELED -> throw SignInException.UserCancelledException
                        CommonStatusCodes.NETWORK_ERROR -> throw SignInException.NetworkException
                        else -> {
                            throw SignInException.OtherException(
                                code = throwable.statusCode,
                                message = throwable.message ?: ""
                            )
                        }
                    }
                }
                else -> throw throwable
            }
        }.run {
            // This may be null, and login turns a null token into an empty string.
            googleIdToken
        }

    /**
     * 開啟一鍵登入Google挑選帳號視窗
     */
    private suspend fun beginSignIn(oneTapClient: SignInClient, signInRequest: BeginSignInRequest) =
        kotlin.runCatching {
            // CANCELED here maps to GoogleAuthFailedException, unlike in extractIdToken. onFailure
            // rethrows every failure, so getOrThrow only returns the successful BeginSignInResult.
            oneTapClient.beginSignIn(signInRequest)
                .awaitCatchCancel()
        }.onFailure { throwable ->
            when (throwable) {
                is ApiException -> {
                    when (throwable.statusCode) {
                        CommonStatusCodes.CANCELED -> throw SignInException.GoogleAuthFailedException
                        else -> throw throwable
                    }
                }
                else -> throw throwable
            }
        }.getOrThrow()

    /**
     * Exceptions thrown inside, including ClientIdNotSetException and SignInException, come back
     * as Result.failure rather than propagating.
     */
    override suspend fun login(fragment: Fragment): Result<String> =
        kotlin.runCatching {
            val activity = fragment.requireActivity()
            val oneTapClient = Identity.getSignInClient(activity)
            val application = activity.applicationContext
            // 優先讀取 manifest meta-data 設定的 client id，否則改用 default_web_client_id 字串資源
            val webClientId = try {
                val context = application.applicationContext
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                // If metaData is null, the exception is caught and becomes null. A missing key
                // also yields null. Either way the string-resource fallback runs.
                applicationInfo.metaData.getString("com.privovio.loginlibrary.GoogleSignInClientId")
            } catch (e: Exception) {
                null
            } ?: try {
                val context = application.applicationContext
                // getIdentifier returns 0 when the resource is absent, so getString then throws
                // and ends in DefaultClientIdNotSetException.
                val resourceId = context.resources.getIdentifier(
                    "default_web_client_id",
                    "string",
                    context.packageName
                )
                context.getString(resourceId)
            } catch (e: Exception) {
                throw ClientIdNotSetException.DefaultClientIdNotSetException
            }

            val signInRequest = BeginSignInRequest.builder()
                .run {
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .run {
                            //設置填入web client id為'true'，以取得加密的idToken答復
                            setSupported(true)
                            //設置web client id允許一些OAuth相關操作，像refresh token、取得伺服器auth code這類的訊息記錄
                            setServerClientId(webClientId)
                            // Offers every Google account on the device, not only accounts that
                            // signed in before.
                            setFilterByAuthorizedAccounts(false)
                            build()
                        }.also { option ->
                            setGoogleIdTokenRequestOptions(option)
                        }

                    setAutoSelectEnabled(true)
                    build()
                }

            // This runs in order: the one-tap request, the launched intent's result, and then the
            // token.
            beginSignIn(oneTapClient, signInRequest)
                .let { beginSignInResult ->
                    retrieveLoginResult(
                        fragment = fragment,
                        beginSignInResult = beginSignInResult
                    )
                }.let { activityResult ->
                    extractIdToken(
                        activityResult = activityResult,
                        oneTapClient = oneTapClient
                    )
                } ?: ""
        }

    /**
     * 開啟 Google 一鍵登入視窗
     */
    private suspend fun retrieveLoginResult(
        fragment: Fragment,
        beginSignInResult: BeginSignInResult
    ): ActivityResult {

        try {
            // The pending result is prepared before launching, so it already exists when
            // onActivityResult delivers data.
            val job = activityResultHelper.prepareResult()
            val intentSenderRequest = beginSignInResult.pendingIntent.intentSender
            // The fragment receives the result for request code 100, which the host must pass to
            // onActivityResult.
            fragment.startIntentSenderForResult(
                intentSenderRequest, 100,
                null, 0, 0,
                0, null
            )
            // This suspends until the helper completes the job with the forwarded result.
            return job.await()
        } catch (e: IntentSender.SendIntentException) {
            // A failure to send the pending intent is reported as One Tap being unavailable.
            throw SignInException.OneTapUnavailableException
        } finally {
            // 結束後清除等待中的結果
            activityResultHelper.reset()
        }
    }

}
