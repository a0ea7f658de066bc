/*
 * Runs the login flows (email, cellphone, Facebook, Google, anonymous guest and automatic
 * re-login) and turns each successful result into stored preferences, analytics events and a
 * hand-off to the host screen. Each entry point asks LoginManager for a LoginData result. On
 * success it goes through loginSuccessAction, which records the member in the profile cache and
 * then runs finishLogin on the main thread. Failures are shown on the VerifyCodeView and reported
 * to the LoginResultCallback. anonymousLogin, cellphoneLogin, fbLogin, login, autoLogin and
 * runExclusive run inside singleLoginFlow, whose Mutex-guarded isLoginInProgress flag drops a
 * request that arrives while another is running. finishLogin and migrateAuthTokenAutoLogin branch
 * on LoginType ordinals, so the order of that enum's constants is part of this code's behavior.
 */
package com.privovio.loginlibrary.module

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.di.LoginLibraryModules
import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
import com.privovio.loginlibrary.module.cache.LoginInfoEntity
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener
import com.privovio.loginlibrary.module.manager.AuthManager
import com.privovio.loginlibrary.module.manager.LoginManager
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.manager.RegisterResultHolder
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import com.facebook.AccessToken
import com.google.firebase.auth.FirebaseAuth
import login2.ApiFailureException
import login2.LoginResultInfo
import event.ClickEvent
import event.LoginErrorEvent
import event.LoginEvent
import event.LoginMethodEvent
import event.RegisterEvent
import app.test.idling.IdleFlagResource
import java.io.Serializable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.login.view.LoginResultCallback
import app.login.view.VerifyCodeView
import login.ApiAction
import login.ErrorType
import login.LoginType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import parameter.LoginMethod
import parameter.MemberGuid
import parameter.MemberId
import network.HttpClient
import provider.AddAaidProvider
import provider.AuthService
import provider.AutoLoginProvider
import auth.FbLoginLauncher
import provider.SetNotifyTokenProvider
import provider.LoginDataSource
import provider.MemberProfileProvider
import model.LoginData
import login.ProductId
import tracking.LoginErrorPageEvent
import tracking.LoginPageEvent
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds the state shared by every login entry point: the view to update, the tracker to notify,
 * the managers that talk to the backend and the in-progress flag. loginView is a var, so the
 * screen can be swapped or cleared; every use goes through a safe call, and those steps are
 * skipped when it is null.
 */
@Suppress("SpellCheckingInspection", "FunctionName", "unused", "LargeClass", "TooManyFunctions", "ReturnCount")
internal class LoginModule(
    val context: Context?,
    var loginView: VerifyCodeView?,
    val accountProvider: AddAaidProvider,
    val googleLoginProvider: SetNotifyTokenProvider,
    repository: LoginDataSource,
    autoLoginSource: AutoLoginProvider,
    val fbLoginProvider: FbLoginLauncher,
    memberProfileProvider: MemberProfileProvider,
    authService: AuthService,
    val memberProfileStorage: HttpClient,
    val loginTracker: LoginResultCallback?
) : KoinComponent {
    /**
     * When set, this listener takes over the end of a successful login in finishLogin. When it is
     * null, finishLogin instead passes resultIntent to the view and finishes the hosting activity.
     */
    var dealLoginSuccessListener: IDealLoginSuccess? = null
    var forgotPasswordListener: OnForgotPasswordResultListener? = null
    val idleResource = IdleFlagResource()
    /**
     * All backend login requests (password, cellphone, Facebook, Google token, anonymous) go
     * through this manager. Its loginResultListener gets the final success or failure signal from
     * finishLogin and reportLoginResult.
     */
    val loginFlowManager: LoginManager = LoginManager(repository, autoLoginSource)

    /**
     * Read by finishLogin to fill LoginResultInfo with the auth type, its expiry time and the
     * cached auth map.
     */
    val authTokenManager: AuthManager = AuthManager(memberProfileStorage, authService)

    /**
     * Built on first access only, so the qualified SharedPreferences is not resolved from Koin
     * until a login path first touches the profile cache.
     */
    val loginPreferencesLazy: Lazy<MemberProfileCache> = lazy {
        // 還是得用koin注入singleton的Sharedprefrence.
        val loginSharedPreferences =
            get<SharedPreferences>(qualifier = LoginLibraryModules.memberProfileQualifier)
        MemberProfileCache(
            loginSharedPreferences,
            MemberProfileManager(memberProfileProvider)
        )
    }
    /**
     * Delegates to loginPreferencesLazy. This is the member profile cache, distinct from the
     * LoginPreferences that most methods fetch with get().
     */
    val loginPreferences by loginPreferencesLazy
    /**
     * Handed to loginView.handleIntent only when no dealLoginSuccessListener is set.
     */
    var resultIntent: Intent = Intent()
    /**
     * Its listener is told about a successful registration only in finishLogin's ordinal-6 branch.
     */
    val loginResultHolder = RegisterResultHolder()
    var pendingTimestamps: Map<ProductId, List<Long>> = LinkedHashMap()
    /**
     * Set and cleared under loginMutex in singleLoginFlow. finishLogin and
     * migrateAuthTokenAutoLogin also clear it directly, without the lock.
     */
    var isLoginInProgress: Boolean = false
    /**
     * Guards only the check-and-set of isLoginInProgress, not the login work itself. A kotlinx
     * Mutex is not reentrant, and holding it across the block would make nested flows deadlock.
     */
    val loginMutex = Mutex()

    /**
     * Server-side half of the Facebook login, called by fbLogin once the SDK step succeeds. It is
     * not wrapped in singleLoginFlow itself. A null context returns at once without showing
     * loading.
     */
    suspend fun facebookLogin() {
        val context = context ?: return
        loginView?.showLoading()
        loginFlowManager.fbLoginRequest(context)
            .onSuccess { registerResult ->
                get<LoginPreferences>().setGuestLogin(false)
                // isNewMember selects whether the result is finished as FACEBOOK_LOGIN or
                // FACEBOOK_REGISTER. The same type goes to both loginSuccessAction and the
                // tracker.
                when {
                    registerResult.isNewMember.not() -> {
                        loginSuccessAction(registerResult, LoginType.FACEBOOK_LOGIN)
                        loginTracker?.onComplete(LoginType.FACEBOOK_LOGIN)
                    }
                    else -> {
                        loginSuccessAction(registerResult, LoginType.FACEBOOK_REGISTER)
                        loginTracker?.onComplete(LoginType.FACEBOOK_REGISTER)
                    }
                }
            }
            .onFailure { error ->
                // 登入失敗
                if (error is ApiFailureException) {
                    // Only ApiFailureException carries an event code and API action to show. For
                    // any other error only the loading indicator is hidden.
                    loginView?.showVerifyCodeResult(error.eventCode, error.apiAction)
                    loginTracker?.onAccept(LoginType.FACEBOOK_LOGIN, error.eventCode, error.apiAction)
                }
                loginView?.hideLoading()
            }
    }

    /**
     * Completes a login on the main thread: it stores the login type, builds LoginResultInfo,
     * updates the displayed account keys and analytics for the given type, and then signals
     * success. With a null context it only hides loading.
     */
    fun finishLogin(loginType: LoginType) {
        val context = context ?: run {
            loginView?.hideLoading()
            return
        }

        val preferences = get<LoginPreferences>()
        preferences.setNowLoginType(loginType)

        // runBlocking blocks the calling thread, which is the main thread when this is reached
        // through loginSuccessAction, until both auth-cache reads finish. The results must be
        // ready before LoginResultInfo is built.
        val (deviceType, expiredTime) = runBlocking { authTokenManager.getAuthTypeAndExpiredTime() }
        val authMap = runBlocking { authTokenManager.getAllAuthFromCache() }
        val loginResultInfo = LoginResultInfo(
            loginType,
            loginPreferences.memberProfileManager.memberProfile,
            deviceType,
            expiredTime,
            authMap
        )

        // Branches follow the declaration order of LoginType.
        when (loginResultInfo.LoginType.ordinal) {
            // Branch values are LoginType ordinals. Adding or reordering constants in LoginType
            // moves which branch a type reaches. Ordinals with no branch skip the preference and
            // analytics updates but still report success below.
            2 -> {
                preferences.setShowAccountKey(preferences.getUserAccount())
                preferences.setShowUidKey("")
                Analytics.track(
                    LoginEvent(
                        LoginMethod.Email.value,
                        MemberId(memberProfileStorage.getProfile().getMemberId()),
                        MemberGuid(memberProfileStorage.getProfile().memberGuid)
                    )
                )
            }
            // Same preference updates as ordinal 2, but the LoginEvent is tagged with the
            // cellphone login method.
            3 -> {
                preferences.setShowAccountKey(preferences.getUserAccount())
                preferences.setShowUidKey("")
                Analytics.track(
                    LoginEvent(
                        LoginMethod.Cellphone.value,
                        MemberId(memberProfileStorage.getProfile().getMemberId()),
                        MemberGuid(memberProfileStorage.getProfile().memberGuid)
                    )
                )
            }
            // The account key falls back to a fixed label when the profile has no fbEmail. The uid
            // key changes only if the Facebook SDK currently holds an access token; otherwise it
            // keeps its previous value.
            4 -> {
                preferences.setShowAccountKey(
                    loginPreferences.memberProfileManager.memberProfile.fbEmail ?: "Facebook\u5e33\u865f"
                )
                AccessToken.getCurrentAccessToken()?.let { token ->
                    preferences.setShowUidKey(token.userId)
                }
                Analytics.track(
                    LoginEvent(
                        LoginMethod.Facebook.value,
                        MemberId(memberProfileStorage.getProfile().getMemberId()),
                        MemberGuid(memberProfileStorage.getProfile().memberGuid)
                    )
                )
            }
            // Same display updates as ordinal 4. This branch also tells loginResultHolder's
            // listener that registration succeeded and tracks a RegisterEvent instead of a
            // LoginEvent.
            6 -> {
                preferences.setShowAccountKey(
                    loginPreferences.memberProfileManager.memberProfile.fbEmail ?: "Facebook\u5e33\u865f"
                )
                AccessToken.getCurrentAccessToken()?.let { token ->
                    preferences.setShowUidKey(token.userId)
                }
                loginResultHolder.listener?.onRegisterSucceeded()
                Analytics.track(
                    RegisterEvent(
                        LoginMethod.Facebook.value,
                        MemberId(memberProfileStorage.getProfile().getMemberId()),
                        MemberGuid(memberProfileStorage.getProfile().memberGuid)
                    )
                )
            }
            // Ordinals 7, 8, 9, 13 and 16 track only a LoginMethodEvent with a fixed method name,
            // with no member id or guid.
            7 -> {
                preferences.setShowAccountKey(preferences.getUserAccount())
                preferences.setShowUidKey("")
                Analytics.track(LoginMethodEvent("general"))
            }
            8 -> {
                preferences.setShowAccountKey(
                    loginPreferences.memberProfileManager.memberProfile.fbEmail ?: "Facebook\u5e33\u865f"
                )
                AccessToken.getCurrentAccessToken()?.let { token ->
                    preferences.setShowUidKey(token.userId)
                }
                Analytics.track(LoginMethodEvent("facebook"))
            }
            9 -> {
                preferences.setShowAccountKey(preferences.getUserAccount())
                preferences.setShowUidKey("")
                Analytics.track(LoginMethodEvent("mobile"))
            }
            // Ordinals 12 and 13 show a fixed label as the account key and leave the uid key
            // unchanged.
            12 -> {
                preferences.setShowAccountKey("\u8a2a\u5ba2")
                Analytics.track(
                    LoginEvent(
                        LoginMethod.Guest.value,
                        MemberId(memberProfileStorage.getProfile().getMemberId()),
                        MemberGuid(memberProfileStorage.getProfile().memberGuid)
                    )
                )
            }
            13 -> {
                preferences.setShowAccountKey("\u8a2a\u5ba2")
                Analytics.track(LoginMethodEvent("guest"))
            }
            // Both ordinals share one branch. The profile's isNewUser flag decides whether a
            // RegisterEvent or a LoginEvent is tracked. An empty loginEmail shows a fixed label
            // instead of the address.
            14, 15 -> {
                val googleAccount = loginPreferences.memberProfileManager.memberProfile.loginEmail
                preferences.setShowAccountKey(if (googleAccount.isEmpty()) "Google\u5e33\u865f" else googleAccount)
                preferences.setShowUidKey("")
                val event: AnalyticsEvent = if (memberProfileStorage.getProfile().getIsNewUser()) {
                    RegisterEvent(
                        LoginMethod.Google.value,
                        MemberId(memberProfileStorage.getProfile().getMemberId()),
                        MemberGuid(memberProfileStorage.getProfile().memberGuid)
                    )
                } else {
                    LoginEvent(
                        LoginMethod.Google.value,
                        MemberId(memberProfileStorage.getProfile().getMemberId()),
                        MemberGuid(memberProfileStorage.getProfile().memberGuid)
                    )
                }
                Analytics.track(event)
            }
            16 -> {
                val googleAccount = loginPreferences.memberProfileManager.memberProfile.loginEmail
                preferences.setShowAccountKey(if (googleAccount.isEmpty()) "Google\u5e33\u865f" else googleAccount)
                preferences.setShowUidKey("")
                Analytics.track(LoginMethodEvent("google"))
            }
            else -> {}
        }
        // Called with null code and action, so no error events are tracked, and with isSuccess
        // true, so onLoginFailed is not called. It only completes the shared reporting path.
        reportLoginResult(loginType, isSuccess = true, eventCode = null, apiAction = null)
        loginFlowManager.loginResultListener?.onLoginSucceeded()
        // Cleared here as well as in singleLoginFlow's finally block, so the flag is already false
        // when the success listener or the activity finish runs.
        isLoginInProgress = false

        // 發送登入成功
        dealLoginSuccessListener?.onLoginSuccess(context, loginResultInfo) ?: run {
            // This fallback runs whenever the safe call above yields null, which includes a null
            // dealLoginSuccessListener. The activity is finished only if the context is an
            // AppCompatActivity.
            loginView?.handleIntent(resultIntent)
            (context as? AppCompatActivity)?.finish()
        }

        loginView?.hideLoading()
    }

    /**
     * Same shape as facebookLogin, but starting from the Google account token. It is not guarded
     * by singleLoginFlow here; runExclusive provides that guard for the Google path.
     */
    suspend fun googleLogin(account: String?) {
        val context = context ?: return
        loginView?.showLoading()
        loginFlowManager.loginWithGoogleToken(context, account)
            .onSuccess { registerResult ->
                get<LoginPreferences>().setGuestLogin(false)
                when {
                    registerResult.isNewMember.not() -> {
                        loginSuccessAction(registerResult, LoginType.GOOGLE_LOGIN)
                        loginTracker?.onComplete(LoginType.GOOGLE_LOGIN)
                    }
                    else -> {
                        loginSuccessAction(registerResult, LoginType.GOOGLE_REGISTER)
                        loginTracker?.onComplete(LoginType.GOOGLE_REGISTER)
                    }
                }
            }
            .onFailure { error ->
                loginView?.hideLoading()
                // Unlike facebookLogin, this hides the loading indicator before checking the error
                // type, so both error kinds clear it in the same place.
                if (error is ApiFailureException) {
                    loginView?.showVerifyCodeResult(error.eventCode, error.apiAction)
                    loginTracker?.onAccept(LoginType.GOOGLE_LOGIN, error.eventCode, error.apiAction)
                }
            }
    }

    /**
     * Stores the account every time. The password is stored only while the remember-password flag
     * is true, which is the default when the key is absent; otherwise an empty password is written
     * over the stored one.
     */
    private fun saveCredentials(account: String, password: String) {
        val loginPreferences = get<LoginPreferences>()
        loginPreferences.apply {
            setUserAccount(account)
            val isNeedRemember = getPrefs().getBoolean("loginLibrary_isNeedRememberPasswordKey", true)
            setUserPassword(if (isNeedRemember) password else "")
        }
    }

    /**
     * Finishes a guest login from an id token. The guest flag is set before loginSuccessAction, so
     * it is already true when finishLogin runs.
     */
    suspend fun anonymousLogin(idToken: String) {
        singleLoginFlow {
            val context = context ?: return@singleLoginFlow
            loginView?.showLoading()
            loginFlowManager.getAnonymousAccount(context, idToken)
                .onSuccess {
                    get<LoginPreferences>().setGuestLogin(true)
                    // A member id that does not parse as an Int becomes 0; for example "1234"
                    // gives 1234 and "ab12" gives 0. Because 0 is non-null, loginSuccessAction
                    // always proceeds for this path.
                    val memberId = memberProfileStorage.getProfile().getMemberId().toIntOrNull() ?: 0
                    loginSuccessAction(LoginData(false, memberId), LoginType.GUEST)
                    loginTracker?.onComplete(LoginType.GUEST)
                }
                .onFailure { error ->
                    if (error is ApiFailureException) {
                        // The view always shows ANONYMOUS_REGISTER_FAILED, whatever code the
                        // server returned. The tracker still receives the original
                        // error.eventCode.
                        loginView?.showVerifyCodeResult(ErrorType.ANONYMOUS_REGISTER_FAILED, error.apiAction)
                        loginView?.hideLoading()
                        loginTracker?.onAccept(LoginType.GUEST, error.eventCode, error.apiAction)
                    }
                }
        }
    }

    suspend fun cellphoneLogin(account: String, password: String) {
        singleLoginFlow {
            val context = context ?: return@singleLoginFlow
            loginView?.showLoading()
            // Fetched before the request so the failure branch can record the attempted account in
            // the local login cache.
            val loginInfoDao = LoginCacheDatabase.getInstance(context).cryptoDao()
            loginFlowManager.cellphoneLogin(account, password, context)
                .onSuccess { registerResult ->
                    saveCredentials(account, password)
                    loginSuccessAction(registerResult, LoginType.CELLPHONE)
                    loginTracker?.onComplete(LoginType.CELLPHONE)
                }
                .onFailure { error ->
                    if (error is ApiFailureException) {
                        // On an API failure, the attempted account is stored with an empty
                        // password and the current time in milliseconds. A null id is passed in
                        // the entity's first field.
                        loginInfoDao.insert(LoginInfoEntity(null, account, "", System.currentTimeMillis()))
                        loginView?.showVerifyCodeResult(error.eventCode, error.apiAction)
                        loginView?.hideLoading()
                        loginTracker?.onAccept(LoginType.CELLPHONE, error.eventCode, error.apiAction)
                    }
                }
        }
    }

    /**
     * Two-step Facebook login: the SDK login first, then facebookLogin for the server call. Both
     * steps run inside one singleLoginFlow, so a second tap during either step is dropped.
     */
    suspend fun fbLogin() {
        singleLoginFlow {
            val isLoginSuccess = try {
                // Bridges the SDK's success and error callbacks into a Boolean result. Success
                // resumes with true. Errors resume with an ApiFailureException, which the catch
                // below turns into false after reporting it.
                suspendCancellableCoroutine<Boolean> { cont ->
                    fbLoginProvider.startLogin(
                        {
                            cont.resume(true)
                        },
                        { _, errorEventCode, errorApiAction ->
                            cont.resumeWithException(ApiFailureException(errorEventCode, errorApiAction))
                        }
                    )
                }
            } catch (error: Exception) {
                // Rethrown so that cancelling the calling coroutine still cancels it, instead of
                // being treated as a failed login.
                if (error is CancellationException) {
                    throw error
                }
                if (error is ApiFailureException) {
                    loginView?.showVerifyCodeResult(error.eventCode, error.apiAction)
                    loginTracker?.onAccept(LoginType.FACEBOOK_LOGIN, error.eventCode, error.apiAction)
                    // For a user cancel, reportLoginResult tracks no error events, because
                    // LOGIN_CANCEL is excluded, but it still calls onLoginFailed.
                    reportLoginResult(
                        loginType = LoginType.FACEBOOK_LOGIN,
                        isSuccess = false,
                        eventCode = error.eventCode,
                        apiAction = error.apiAction
                    )
                    // Extra cancel events are tracked only when the cancel comes from the SDK step
                    // and the current view is one of the two registry fragments.
                    if (error.eventCode == ErrorType.LOGIN_CANCEL && error.apiAction == ApiAction.FACEBOOK_SDK_LOGIN) {
                        val view = loginView
                        if (view is RegistryEmailFragment || view is RegistryCellphoneFragment) {
                            Analytics.track(ClickEvent("FacebookRegisterCancel"))
                            Analytics.track(LoginPageEvent("FB\u8a3b\u518a\u9ede\u9078\u53d6\u6d88"))
                        }
                    }
                }
                // Any other exception also yields false, so the server step is skipped without any
                // message.
                false
            }
            if (isLoginSuccess) {
                // start facebook login.
                facebookLogin()
            }
        }
    }

    /**
     * Email login. On success it clears the guest flag and saves the credentials before
     * loginSuccessAction, so finishLogin's ordinal-2 branch reads the new account from
     * LoginPreferences.
     */
    suspend fun login(account: String, password: String) {
        singleLoginFlow {
            val context = context ?: return@singleLoginFlow
            loginView?.showLoading()
            val loginInfoDao = LoginCacheDatabase.getInstance(context).cryptoDao()
            loginFlowManager.login(account, password, context)
                .onSuccess { registerResult ->
                    get<LoginPreferences>().setGuestLogin(false)
                    saveCredentials(account, password)
                    loginSuccessAction(registerResult, LoginType.EMAIL)
                    loginTracker?.onComplete(LoginType.EMAIL)
                }
                .onFailure { error ->
                    if (error is ApiFailureException) {
                        loginInfoDao.insert(LoginInfoEntity(null, account, "", System.currentTimeMillis()))
                        loginView?.showVerifyCodeResult(error.eventCode, error.apiAction)
                        loginView?.hideLoading()
                        loginTracker?.onAccept(LoginType.EMAIL, error.eventCode, error.apiAction)
                    }
                }
        }
    }

    /**
     * Shared success path for every flow. A null memberId only hides loading and stops: no login
     * type, cache update or finishLogin.
     */
    suspend fun loginSuccessAction(response: LoginData, loginType: LoginType) {
        val memberId = response.memberId ?: run {
            loginView?.hideLoading()
            return
        }
        get<LoginPreferences>().setLatestLoginType(loginType)
        // The profile cache is updated on the current dispatcher before switching threads.
        // finishLogin then reads the member profile it refreshed.
        loginPreferences.update(MemberProfileCache.CacheUpdateAction.Login(memberId))
        // finishLogin touches views and may finish the activity, so it must run on the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            finishLogin(loginType)
        }
    }

    /**
     * Input that is not a LoginType, including a different Serializable, returns silently with no
     * tracker callback.
     */
    suspend fun autoLogin(serializable: Serializable) {
        singleLoginFlow {
            val loginType = serializable as? LoginType ?: return@singleLoginFlow
            // get() resolves LoginPreferences from Koin here, by the parameter type.
            migrateAuthTokenAutoLogin(get(), loginType)
        }
    }

    suspend fun migrateAuthTokenAutoLogin(
        loginPreferences: LoginPreferences,
        loginType: LoginType
    ) {
        // Lets the nested login flows start while the caller still holds the login flow.
        isLoginInProgress = false
        // Branches follow the declaration order of LoginType.
        when (loginType.ordinal) {
            // Ordinals 1, 2 and 7 replay email login, and 3 and 9 replay cellphone login, using
            // the stored account and password. If remember-password was off, the stored password
            // is the value saveCredentials wrote in its place.
            1, 2, 7 -> {
                login(loginPreferences.getUserAccount(), loginPreferences.getUserPassword())
            }
            3, 9 -> {
                cellphoneLogin(loginPreferences.getUserAccount(), loginPreferences.getUserPassword())
            }
            // Guest re-login gets a fresh anonymous Firebase user, then that user's id token with
            // forced refresh, and passes the token to anonymousLogin.
            12 -> {
                get<LoginPreferences>().setGuestLogin(true)
                try {
                    // Every path inside the two nested Firebase callbacks resumes the continuation
                    // exactly once: with the token, or with the task's exception or an
                    // IllegalStateException when the task gives none.
                    val idToken = suspendCancellableCoroutine<String> { cont ->
                        val firebaseAuth = FirebaseAuth.getInstance()
                        firebaseAuth.signInAnonymously().addOnCompleteListener { signInTask ->
                            val user = firebaseAuth.currentUser
                            if (!signInTask.isSuccessful || user == null) {
                                cont.resumeWithException(
                                    signInTask.exception ?: IllegalStateException("Anonymous sign-in failed")
                                )
                                return@addOnCompleteListener
                            }
                            user.getIdToken(true).addOnCompleteListener { tokenTask ->
                                val token = if (tokenTask.isSuccessful) tokenTask.result?.token else null
                                if (token != null) {
                                    cont.resume(token)
                                } else {
                                    cont.resumeWithException(
                                        tokenTask.exception ?: IllegalStateException("Id token unavailable")
                                    )
                                }
                            }
                        }
                    }
                    anonymousLogin(idToken)
                } catch (e: Exception) {
                    // Cancellation is rethrown. Any other failure, from sign-in, from the token or
                    // from anonymousLogin, is reported to the tracker as a generic AUTO error.
                    if (e is CancellationException) {
                        throw e
                    }
                    loginTracker?.onAccept(LoginType.AUTO, ErrorType.DEFAULT_ERROR, ApiAction.DEFAULT)
                }
            }
            else -> {
                // A stored login type with no replay branch, such as a Facebook or Google ordinal,
                // is reported as a generic AUTO error and does not attempt a login.
                loginTracker?.onAccept(LoginType.AUTO, ErrorType.DEFAULT_ERROR, ApiAction.DEFAULT)
            }
        }
    }

    /**
     * Shared reporting for both outcomes. Error analytics fire only when both the action and the
     * code are present and the code is not LOGIN_CANCEL. For example, (FACEBOOK_SDK_LOGIN,
     * LOGIN_CANCEL, isSuccess false) tracks nothing but still calls onLoginFailed.
     */
    fun reportLoginResult(
        loginType: LoginType,
        isSuccess: Boolean,
        eventCode: ErrorType?,
        apiAction: ApiAction?
    ) {
        if (apiAction != null && eventCode != null && eventCode != ErrorType.LOGIN_CANCEL) {
            Analytics.track(LoginErrorEvent(apiAction, eventCode))
            Analytics.track(LoginErrorPageEvent(apiAction, eventCode))
        }
        if (!isSuccess) loginFlowManager.loginResultListener?.onLoginFailed()
    }

    /**
     * Logs in with a Google sign-in result (the account's token, or the sign-in's error), one login
     * at a time.
     */
    suspend fun runExclusive(googleSignInResult: Result<String>) =
        singleLoginFlow { GoogleLoginCoroutine(googleSignInResult, this).invoke() }

    /**
     * Runs block only if no other guarded login is in progress. A call that finds the flag set
     * returns at once without running block or notifying anyone.
     */
    suspend fun singleLoginFlow(block: suspend () -> Unit) {
        loginMutex.withLock {
            if (isLoginInProgress) {
                // withLock is inline, so this return exits singleLoginFlow itself, not only the
                // lock's lambda.
                return
            }
            isLoginInProgress = true
        }
        // The finally clears the flag even when block throws or is cancelled, so a failed login
        // does not block later ones.
        try {
            block()
        } finally {
            loginMutex.withLock {
                isLoginInProgress = false
            }
        }
    }
}
