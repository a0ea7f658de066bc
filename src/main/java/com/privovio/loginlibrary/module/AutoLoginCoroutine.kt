/*
 * Runs auto login as a suspending function for the login module. On success it clears the
 * first-use flag, records a login for the stored member id, maps the latest login type to its auto
 * variant and sends all follow-up requests on the main dispatcher before reporting an AUTO
 * completion. On an ApiFailureException it either migrates the old auth token or shows the error
 * through the error callback and reports it. Other failures do nothing.
 */
package com.privovio.loginlibrary.module

import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.util.MemberProfileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.LoginType
import login2.ApiFailureException
import org.koin.core.context.GlobalContext

internal class AutoLoginCoroutine(
        private val loginModule: LoginModule,
        private val errorCallback: () -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        val eventTypes = LoginType.AUTO
        loginModule.loginView?.hideLoading()

        val context = loginModule.context ?: return
        val loginPrefs: LoginPreferences = GlobalContext.get().get()
        val autoLoginResult = loginModule.loginFlowManager.autoLogin(context = context)
        val autoLoginException = autoLoginResult.exceptionOrNull()

        if (autoLoginException == null) {
            loginPrefs.isLastTimeIsFirstUseApp = false
            // A member id that is not numeric, such as "abc", falls back to 0.
            val memberId = loginModule.memberProfileStorage.getProfile()
                .getMemberId()
                .toIntOrNull() ?: 0
            loginModule.loginPreferences.update(
                        action = MemberProfileCache.CacheUpdateAction.Login(memberId)
                )
            val latestEventTypes: LoginType = loginPrefs.getLatestLoginType()
            // Both the register and login variants of a provider map to the same auto type, and
            // unlisted types fall back to plain AUTO.
            val autoEvent: LoginType = when (latestEventTypes) {
                LoginType.EMAIL -> LoginType.AUTO_EMAIL
                LoginType.CELLPHONE -> LoginType.AUTO_CELLPHONE
                LoginType.FACEBOOK_REGISTER, LoginType.FACEBOOK_LOGIN -> LoginType.AUTO_FACEBOOK
                LoginType.GUEST -> LoginType.AUTO_GUEST
                LoginType.GOOGLE_REGISTER, LoginType.GOOGLE_LOGIN -> LoginType.AUTO_GOOGLE
                else -> eventTypes
            }
            // withContext waits for its block and any children launched in the scope passed here,
            // so completion is reported only after the requests are sent.
            withContext(Dispatchers.Main) {
                loginModule.sendAllRequest(
                            scope = this,
                            type = autoEvent,
                            errorCallback = errorCallback
                )
            }
            loginModule.loginTracker?.onComplete(eventTypes)
        } else if (autoLoginException is ApiFailureException) {

            val latestEventTypes: LoginType = loginPrefs.getLatestLoginType()
            val errorType = autoLoginException.eventCode
            val errorAction = autoLoginException.apiAction
            val isFirstUseAfterUpgrade: Boolean = loginPrefs.isNeedAuthTokenMigration

            if (isFirstUseAfterUpgrade) {
                // The flag is read into a local before it is cleared, so this run still takes the
                // migration branch when the flag was set.
                loginPrefs.isNeedAuthTokenMigration = false
            }

            // Ordinals of the login types whose old authToken gets migrated
            val isMemberLogin = when (latestEventTypes.ordinal) {
                1, 2, 3, 7, 9, 12 -> true
                else -> false
            }

            //新舊更換以後第一次登入時，如果是會員登入，就要進行舊的authToken migration
            if (isFirstUseAfterUpgrade && isMemberLogin) {
                loginModule.migrateAuthTokenAutoLogin(
                            loginPreferences = loginPrefs,
                            loginType = latestEventTypes
                    )
            } else {
                (loginModule.context as? AppCompatActivity)?.runOnUiThread(
                        {
                            // Runs only when the context is an AppCompatActivity; otherwise the
                            // callback and error view are skipped, though the tracker below is
                            // still told.
                            errorCallback()
                            loginModule.loginView?.showVerifyCodeResult(errorType = errorType, errorAction = errorAction)
                        }
                )
                loginModule.loginTracker?.onAccept(event = eventTypes, errorType = errorType, errorAction = errorAction)
            }
        }
    }

}
