/*
 * Runs the app's launch screen: it reads the remotely configured app status, then shows a
 * maintenance or update dialog or tries an automatic login, and routes to MainActivity once the
 * user event turns to success. checkVersionStatus turns the status into a navigation event. The
 * navigation observer either calls autoLogin or shows a dialog built by ShowAlertDialogAction or
 * ShowUpdateDialogAction. autoLogin builds a LoginModule and runs AutoLoginCoroutine only when a
 * stored access token exists; otherwise it logs out and moves launchState to its first state.
 * goToMainActivity picks the destination from a notification bundle, a background payload, a
 * dynamic link or a default page, in that order.
 */
package com.privovio.godofwealth2.view.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.login.view.LoginResultCallback
import app.login.view.VerifyCodeView
import app.ui.helper.showCustomToast
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.dynamiclink.DynamicLinkBundle
import com.privovio.godofwealth2.model.dynamiclink.DynamicLinkHelper
import com.privovio.godofwealth2.model.dynamiclink.TargetTypeFromIntentCoroutine
import com.privovio.godofwealth2.model.notification.NotificationBundle
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.model.notification.Payload
import com.privovio.godofwealth2.model.notification.TargetType
import com.privovio.godofwealth2.model.remoteconfig.data.AppStatus
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.module.callback.FbCallbackActivity
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.service.base.Cancellable
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.notify_library.worker.AddClickCountWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import login.ApiAction
import login.ErrorType
import login.LoginType
import login2.LoginResultInfo
import network.HttpClient
import org.jetbrains.anko.alert
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import auth.FbLoginLauncher
import provider.AddAaidProvider
import provider.AuthService
import provider.AutoLoginProvider
import provider.LoginDataSource
import provider.MemberProfileProvider
import provider.SetNotifyTokenProvider
import state.AppStatus2
import state.LaunchState
import java.util.concurrent.TimeUnit

/**
 * Implements the login library's view and callback interfaces so LoginModule can report back to
 * it; besides onLoginSuccess, the login callbacks here have empty bodies.
 */
class LaunchActivity : FbCallbackActivity(),
    ServiceManager,
    VerifyCodeView,
    IDealLoginSuccess,
    LoginResultCallback {

    companion object {
        /**
         * Parcelable creator that reads back the single int written by writeToParcel and returns a
         * fresh instance, so no activity state travels through the parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LaunchActivity> = object : Parcelable.Creator<LaunchActivity> {
            override fun createFromParcel(source: Parcel): LaunchActivity {
                source.readInt()
                return LaunchActivity()
            }

            override fun newArray(size: Int): Array<LaunchActivity?> = arrayOfNulls(size)
        }
    }

    val viewModel: LaunchViewModel by viewModel()

    private val notificationHelper: NotificationHelper by inject()
    private val dynamicLinkHelper: DynamicLinkHelper by inject()

    override fun describeContents(): Int = 0

    override fun handleIntent(intent: Intent) = Unit

    /**
     * Reacts to the result code alone, ignoring requestCode and data: 886 may show the achievement
     * toast and then opens the Light page, 884 closes the launch screen, and any other code leaves
     * the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            886 -> {
                // The toast only appears when the user preferences already mark the user as lit;
                // the Light page opens either way.
                if (viewModel.userPreferences.isLighted) {
                    showCustomToast(
                        "今年財運已加持!",
                        2131230986,
                        R.drawable.light_achievement,
                        R.color.light_achievement_toast_background_color
                    )
                }
                startMainActivity(
                    MainActivity.MainActivityIntents.createPageIntent(this, Page.Light),
                    false
                )
            }
            884 -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)

        with(viewModel) {
            // User event.
            userEvent.observe(this@LaunchActivity) { event ->
                if (event is ViewState.Success) {
                    // goToMainActivity is suspend because dynamic link resolution switches to the
                    // IO dispatcher, so it runs in the activity's lifecycle scope and is cancelled
                    // if the activity is destroyed first.
                    lifecycleScope.launch { goToMainActivity() }
                }
            }
            // Navigation.
            navigationEvent.observe(this@LaunchActivity) { event ->
                when (event) {
                    // NoneStatus comes from status 1, including when the config is missing or
                    // unparsable, and is the only status that starts login without a dialog.
                    AppStatus2.NoneStatus -> autoLogin()
                    is AppStatus2.MaintainStatus -> this@LaunchActivity.alert(
                        event.message,
                        init = ShowAlertDialogAction(this@LaunchActivity)
                    ).show()
                    is AppStatus2.UpdateAvailable -> this@LaunchActivity.alert(
                        event.message,
                        init = ShowUpdateDialogAction(this@LaunchActivity, event)
                    ).show()
                    else -> Unit
                }
            }
            launchState.observe(this@LaunchActivity) { state ->
                when (state) {
                    // Both launch states are forwarded to a new AlmanacObserver built for each
                    // event; other states are ignored.
                    LaunchState.LaunchStateFirst, LaunchState.LaunchStateSecond -> AlmanacObserver(this@LaunchActivity, 9).onChanged(state)
                    else -> Unit
                }
            }

            // Resets the user event to Idle before the version check, which overwrites it with
            // Empty for statuses -1, -2 and 0.
            mutableUserEvent.value = ViewState.Idle
            // 版本控制
            checkVersionStatus()
        }
    }

    /**
     * Reads the appStatus JSON from remote config and maps it to a navigation event. A parse
     * failure yields null, so status defaults to 1 and message to empty. For example, status -2
     * with message "m" sets userEvent to Empty and emits UpdateAvailable("m", false), while a
     * status such as 3 changes neither value.
     */
    private fun checkVersionStatus() {
        val remoteConfig = viewModel.localPreferenceStore
        val json = remoteConfig.remoteConfig.getString("appStatus")
        val appStatus = runCatching {
            remoteConfig.gson.fromJson(json, AppStatus::class.java)
        }.getOrNull()
        val status = appStatus?.status ?: 1
        val message = appStatus?.message ?: ""
        AppLogger.info("version status:$status")
        when (status) {
            // 強制更新
            -1 -> viewModel.mutableUserEvent.value = ViewState.Empty
            // 最新版本
            1 -> Unit
            // 顯示警告
            -2 -> viewModel.mutableUserEvent.value = ViewState.Empty
            // 維護公告
            0 -> viewModel.mutableUserEvent.value = ViewState.Empty
        }

        // The second argument of UpdateAvailable is read as isForce by ShowUpdateDialogAction:
        // true for -1, false for -2.
        val event = when (status) {
            -1 -> AppStatus2.UpdateAvailable(message, true)
            1 -> AppStatus2.NoneStatus
            -2 -> AppStatus2.UpdateAvailable(message, false)
            0 -> AppStatus2.MaintainStatus(message)

            else -> null
        }
        // Unknown statuses emit nothing, so neither autoLogin nor a dialog follows.
        if (event != null) {
            viewModel.mutableNavigationEvent.value = event
        }
    }

    /**
     * Stores the auth type reported by the login module, then runs LoginCoroutine in the
     * ViewModel's scope, which outlives a configuration change of this activity.
     */
    override fun onLoginSuccess(context: Context, result: LoginResultInfo) {
        val userType = result.authType.value
        viewModel.userPreferences.setAuthType(userType)
        viewModel.viewModelScope.launch {
            LoginCoroutine(viewModel)()
        }
    }

    /**
     * 自動登入，若帳號有取得過權杖才會嘗試登入，否則登出
     */
    fun autoLogin() {
        // Dependencies come from Koin; this activity itself serves as the Facebook launcher, the
        // login view and the login tracker.
        val accountProvider: AddAaidProvider = get()
        val googleLoginProvider: SetNotifyTokenProvider = get()
        val fbLoginProvider: FbLoginLauncher = this
        val httpClient: HttpClient = get()

        val loginModule = LoginModule(
            context = this,
            loginView = this,
            accountProvider = accountProvider,
            googleLoginProvider = googleLoginProvider,
            repository = get<LoginDataSource>(),
            autoLoginSource = get<AutoLoginProvider>(),
            fbLoginProvider = fbLoginProvider,
            memberProfileProvider = get<MemberProfileProvider>(),
            authService = get<AuthService>(),
            memberProfileStorage = httpClient,
            loginTracker = this
        )

        val profile = viewModel.setting
        // A token whose stored content is empty or the literal {} counts as never obtained, so no
        // auto login is attempted.
        val needAutoLogin = when {
            profile.accessToken.getOriginContent().isEmpty() -> false
            profile.accessToken.getOriginContent() == "{}" -> false
            else -> true
        }
        if (needAutoLogin) {
            // The success listener is registered before the coroutine starts, so it is in place by
            // the time AutoLoginCoroutine runs.
            loginModule.dealLoginSuccessListener = this
            // Runs on the IO dispatcher inside lifecycleScope, so the login work is cancelled if
            // the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                AutoLoginCoroutine(loginModule, viewModel)()
            }
        } else {
            // Records a non-fatal exception with Crashlytics, clears the session through the
            // logout use case, then sets LaunchStateFirst, which the launchState observer forwards
            // to AlmanacObserver.
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Auto login failed with accessToken = ${profile.accessToken.getOriginContent()}."))
            logout()
            viewModel.mutableLaunchState.value = LaunchState.LaunchStateFirst
        }
    }

    private fun logout() {
        viewModel.logoutUseCase.logout()
    }

    /**
     * Start to main page.
     */
    fun startMainActivity(intent: Intent, isFromDynamicLink: Boolean) {
        // Every route to MainActivity goes through here: the extra tells MainActivity whether a
        // dynamic link caused it, and finish removes the launch screen from the back stack.
        intent.putExtra("is_from_dynamic_link", isFromDynamicLink)
        startActivity(intent)
        finish()
    }

    /**
     * Empty callbacks: loading, service registration, verify-code results and the login start,
     * complete, accept and reject events have no effect on this screen.
     */
    override fun showLoading() {
    }

    override fun register(service: Cancellable<*, *>) {
    }

    override fun showVerifyCodeResult(code: ErrorType, apiAction: ApiAction) {
    }

    override fun hideLoading() {
    }

    override fun onComplete(type: LoginType) {
    }

    override fun onStart(type: LoginType) {
    }

    /**
     * Writes a single marker int that CREATOR reads back and discards.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    override fun onAccept(type: LoginType, code: ErrorType, apiAction: ApiAction) {

    }

    override fun onReject(type: LoginType, code: ErrorType, apiAction: ApiAction) {
    }


    /**
     * Chooses where MainActivity opens, and the first match wins: a foreground notification bundle
     * passed in the intent, then a background notification payload that converts to a target type,
     * then a dynamic link target, and finally the Worship page. Only the dynamic link route passes
     * true for isFromDynamicLink.
     */
    suspend fun goToMainActivity() {
        val item: NotificationBundle? =
            this.intent.getParcelableExtra("foreground_notification_bundle")
        if (item != null) {
            // A click is counted only when the foreground bundle carries a payload; navigation
            // happens either way.
            item.payload?.let { payload -> enqueueClickCountWork(payload) }
            val intent = Intent(this, MainActivity::class.java).putExtra(
                "notification_bundle",
                item
            )
            startMainActivity(intent, false)
        } else {
            val payload = notificationHelper.getPayloadFromBackground(this.intent)
            val bundle = if (payload != null) {
                // The click is counted as soon as a payload exists, even if it has no target type
                // and the flow falls through to the dynamic link check.
                enqueueClickCountWork(payload)
                notificationHelper.convertPayloadToTargetType(payload)?.let { targetType ->
                    NotificationBundle(targetType, payload)
                }
            } else null
            if (bundle != null) {
                val intent = Intent(this, MainActivity::class.java).putExtra(
                    "notification_bundle",
                    bundle
                )
                startMainActivity(intent, false)
            } else {
                // Dynamic link resolution runs on the IO dispatcher, and the result returns to the
                // caller's dispatcher before startActivity is called.
                val targetType: TargetType? = withContext(Dispatchers.IO) {
                    TargetTypeFromIntentCoroutine(dynamicLinkHelper, this@LaunchActivity.intent).invoke()
                }
                val dynamicLinkBundle: DynamicLinkBundle? =
                    targetType?.let { DynamicLinkBundle(targetType = it) }
                if (dynamicLinkBundle != null) {
                    val intent = Intent(
                        this@LaunchActivity,
                        MainActivity::class.java
                    ).putExtra("dynamic_link_bundle", dynamicLinkBundle)
                    startMainActivity(intent, true)
                } else {
                    MainActivity.MainActivityIntents.createPageIntent(
                        this@LaunchActivity,
                        Page.Worship
                    )
                        .let { intent ->
                            startMainActivity(intent, false)
                        }
                }
            }
        }
    }

    /**
     * Queues one AddClickCountWorker run for a notification click. A missing sn is sent as 0 and a
     * missing title or message as empty text, while the label list is always empty and the create
     * time always 0. A run that asks for a retry is delayed with exponential backoff starting at
     * 10 seconds, e.g. 10, 20, then 40 seconds.
     */
    private fun enqueueClickCountWork(payload: Payload) {
        AppLogger.debug("logClickEvent: $payload")
        val data = Data.Builder()
            .putLong("cmoney-library:notify:sn", payload.sn ?: 0L)
            .putString("cmoney-library:notify:title", payload.title.orEmpty())
            .putString("cmoney-library:notify:content", payload.message.orEmpty())
            .putStringArray("cmoney-library:notify:analytics-labels", emptyList<String>().toTypedArray())
            .putLong("cmoney-library:notify:create-time", 0L)

            .build()
        val addClickCountWorkRequest = OneTimeWorkRequestBuilder<AddClickCountWorker>()
            .setInputData(data)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10L,
                TimeUnit.SECONDS
            )
            .build()

        WorkManager.getInstance(applicationContext)
            .enqueue(addClickCountWorkRequest)
    }

}
