/*
 * Runs each login path (auto, cellphone, Facebook, anonymous, email and Google token) on a
 * coroutine dispatcher and returns the data source's Result to the caller. After the auto,
 * cellphone, Facebook, email and Google logins succeed, it clears two flags in LoginPreferences:
 * the first-use key and the auth-token-migration key. A failed login leaves both flags untouched.
 * The anonymous path hands the work to GetAnonymousAccountCoroutine.
 */
package com.privovio.loginlibrary.module.manager

import android.content.Context
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.util.LoginPreferences
import provider.AutoLoginProvider
import provider.LoginDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.LoginType
import model.LoginData

/**
 * repository is public because GetAnonymousAccountCoroutine receives this manager. The dispatcher
 * defaults to Dispatchers.Default and can be replaced, for example in tests.
 */
internal class LoginManager constructor(
    val repository: LoginDataSource,
    private val autoLoginSource: AutoLoginProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    var serverType: LoginType = LoginType.DEFAULT

    var loginResultListener: OnLoginResultListener? = null

    /**
     * 清除 [LoginPreferences] KEY:loginLibrary_isFirstUseAppKey
     */
    fun clearFirstUseFlag(context: Context) {
        // The preferences are opened on the application context. If it is null, nothing is read or
        // written.
        context.applicationContext?.let {
            // The read defaults to true, so a key that was never stored also counts as set and
            // gets written as false. The check skips the write when the value is already false.
            if (LoginPreferences.getInstance(it)
                    .getPrefs()
                    .getBoolean("loginLibrary_isFirstUseAppKey", true)
            ) {
                // 把此key清除
                LoginPreferences.getInstance(it)
                    .putValue(false, "loginLibrary_isFirstUseAppKey")
            }
        }
    }

    /**
     * 清除 [LoginPreferences] KEY:loginLibrary_isNeedAuthTokenMigration
     */
    fun clearAuthTokenMigrationFlag(context: Context) {
        context.applicationContext?.let {
            // Unlike the first-use key, the read defaults to false, so a missing key causes no
            // write.
            if (LoginPreferences.getInstance(it)
                    .getPrefs()
                    .getBoolean("loginLibrary_isNeedAuthTokenMigration", false)
            ) {
                // 把此key清除
                LoginPreferences.getInstance(it)
                    .putValue(false, "loginLibrary_isNeedAuthTokenMigration")
            }
        }
    }

    /**
     * Auto login
     */
    internal suspend fun autoLogin(context: Context): Result<Unit> =
        withContext(dispatcher) {
            // onSuccess passes the Result through unchanged, so a failure reaches the caller with
            // both flags left as they were.
            autoLoginSource
                .autoLogin()
                .onSuccess {
                    clearFirstUseFlag(context)
                    clearAuthTokenMigrationFlag(context)
                }
        }

    /**
     * 會員系統 登入 cellphone login
     */
    internal suspend fun cellphoneLogin(
        account: String,
        password: String,
        context: Context
    ): Result<LoginData> {
        // Because the body runs inside withContext, the preference writes in onSuccess also run on
        // the dispatcher, not on the caller's thread.
        return withContext(dispatcher) {
            return@withContext repository
                .cellPhoneLogin(account = account, password = password)
                .onSuccess {
                    clearFirstUseFlag(context)
                    clearAuthTokenMigrationFlag(context)
                }
        }
    }

    internal suspend fun fbLoginRequest(context: Context): Result<LoginData> {
        return withContext(dispatcher) {
            return@withContext repository.facebookLogin().onSuccess {
                clearFirstUseFlag(context)
                clearAuthTokenMigrationFlag(context)
            }
        }
    }

    /**
     * @param account 匿名登入的 Firebase id token
     */
    internal suspend fun getAnonymousAccount(
        context: Context,
        account: String
    ): Result<LoginData> {
        return withContext(dispatcher) {
            // The invoke operator on the GetAnonymousAccountCoroutine instance does the work. It
            // receives this manager, the Firebase id token and the context.
            GetAnonymousAccountCoroutine(this@LoginManager, account, context)()
        }
    }

    internal suspend fun login(account: String, password: String, context: Context): Result<LoginData> {
        return withContext(dispatcher) {
            return@withContext repository
                .emailLogin(account = account, password = password)
                .onSuccess {
                    clearFirstUseFlag(context)
                    clearAuthTokenMigrationFlag(context)
                }
        }
    }

    internal suspend fun loginWithGoogleToken(
        context: Context,
        idToken: String?
    ): Result<LoginData> {
        return withContext(dispatcher) {
            return@withContext repository
                .loginWithGoogleToken(idToken = idToken.orEmpty())
                .onSuccess {
                    clearFirstUseFlag(context)
                    clearAuthTokenMigrationFlag(context)
                }
        }
    }

}
