/*
 * Hosts every login-library screen inside one activity. It takes the requested LoginMode, the page
 * styles and the result listeners from saved state or the launch intent's bundle. It then either
 * hands initView to the module's single-login flow or calls it directly, and initView picks a root
 * page from the first-use preference flags. All page changes go through showRootFragment,
 * switchFragment or the companion helpers, and each of these ends in commitTransaction, which
 * drops the commit once state is saved. BundleStateSaver writes the same keys that restoreState
 * reads back, pending Cancellable services are cancelled on every pause, and SMS consent results
 * become one-time codes for the SMS view model.
 */
package com.privovio.loginlibrary.view.base

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.module.async.Fetcher
import com.privovio.loginlibrary.module.callback.FbCallbackActivity
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.callback.OnRegisterResultListener
import com.privovio.loginlibrary.module.service.base.Cancellable
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.ApiAction
import login.ErrorType
import login.LoginError
import login.LoginMode
import login.LoginPage
import login.LoginType
import login.ProductId
import loginui.LoginDialogFragment
import app.login.view.ActivityHost
import app.login.view.LoginInputView
import app.login.view.VerifyCodeView
import app.login.view.VerifyResultCallback
import network.HttpClient
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import provider.AddAaidProvider
import provider.AuthService
import provider.AutoLoginProvider
import provider.LoginDataSource
import provider.MemberProfileProvider
import provider.SetNotifyTokenProvider
import reporting.InstallTracker
import smsconsent.SmsConsentHelper
import tracking.FirstUseTracker

class LoginLibraryMainActivity : FbCallbackActivity(),
    ServiceManager,
    VerifyCodeView,
    ActivityHost {

    /**
     * When this is set and reports valid input, a back press calls its reset instead of leaving
     * the page or closing.
     */
    var backPressHandler: LoginInputView? = null

    /** OTP 驗證用的 ViewModel */
    private val visitBindViewModel: SmsViewModel by viewModel()

    /**
     * For cancel all service when app go to background
     */
    private val pendingServices = arrayListOf<Cancellable<*, *>>()

    /**
     * The module is built on the first read of loginModule, not when the activity is constructed,
     * so Koin must already hold every requested dependency by then. The activity itself fills
     * three of the constructor's argument positions, and the last argument is null.
     */
    private val moduleLazy = lazy {
        val httpClient = get<HttpClient>()
        LoginModule(
            this,
            this,
            get<AddAaidProvider>(),
            get<SetNotifyTokenProvider>(),
            get<LoginDataSource>(),
            get<AutoLoginProvider>(),
            this,
            get<MemberProfileProvider>(),
            get<AuthService>(),
            httpClient,
            null
        )
    }
    /**
     * Every read returns the single instance created by moduleLazy, so state set on it in
     * restoreState is what later flows see.
     */
    internal val loginModule
        get() = moduleLazy.value

    /**
     * Stays null until onCreate registers the receiver, and onDestroy unregisters it only when it
     * is non-null.
     */
    private var smsReceiver: SmsMessageConsentReceiver? = null

    override fun getActivity(): AppCompatActivity = this

    /**
     * Both loading callbacks are no-ops here, so nothing visible happens when the module asks for
     * a loading state.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * [LoginLibraryMainActivity] 要執行的動作，預設為做登入行為.
     */
    var loginAction: LoginMode = LoginMode.DEFAULT

    /**
     * 登入頁面 ui 相關 style
     */
    var loginStyle = LoginStyleSetting.Builder().build()

    /**
     * 註冊頁面 ui 相關 style
     */
    var registerStyle = RegisterStyleSetting.Builder().build()

    /**
     * 忘記密碼頁面 ui 相關 style
     */
    var forgotPasswordStyle = ForgotPasswordStyleSetting.Builder().build()

    /**
     * 認證頁 (verifyCode) ui 相關 style
     */
    var verifyCodeStyle = VerifyCodeStyleSetting.Builder().build()

    /**
     * 是否能按返回鍵
     */
    var canBackPressed = true

    /**
     * Injected lazily; onCreate calls fetch once per creation on the IO dispatcher and does not
     * wait for it to finish.
     */
    private val asyncManager: Fetcher by inject()

    /**
     * result listener launcher activity.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The launcher is registered as a field initializer because the Activity Result API only
        // accepts registration before the activity is started. Each result is passed to
        // SmsConsentHelper, and any one-time code it yields goes to visitBindViewModel.
        SmsConsentHelper.handleResult(it) { oneTimeCode ->
            visitBindViewModel.receiveSmsCode(oneTimeCode)
        }
    }

    /**
     * 設定畫面，並依登入動作切換至對應的根頁面
     */
    fun initView() {
        // The inflated layout provides fragment_container_constraintLayout, which every fragment
        // transaction in this class targets, so this must run before any page is shown.
        setContentView(R.layout.activity_main_loginlibrary)
        setTitle(R.string.loginlibrary_empty_title_string)

        //通知使用者，以一開始進入LoginLibrary空白頁查看是否登入
        if (LoginPreferences.getInstance(applicationContext).getPrefs().getBoolean(
                "loginLibrary_isFirstInBlankLoginPage",
                true
            )
            && LoginPreferences.getInstance(applicationContext).getUserAccount().isEmpty()
        ) {
            // onLoginStart fires only while the blank-page flag is still true (it reads true when
            // the key was never written) and no account is stored. The check runs before the flag
            // is cleared below, so moving the two blocks would stop this from ever firing.
            loginModule.loginFlowManager.loginResultListener?.onLoginStart()
        }
        if (LoginPreferences.getInstance(applicationContext).getPrefs().getBoolean(
                "loginLibrary_isFirstInBlankLoginPage",
                true
            )
        ) {
            // Written only once, so every later launch skips the onLoginStart notification above.
            LoginPreferences.getInstance(applicationContext).putValue(
                false,
                "loginLibrary_isFirstInBlankLoginPage"
            )
        }

        val isNeedShowFirstUsePage =
            LoginPreferences.getInstance(applicationContext).getPrefs().getBoolean(
                "loginLibrary_isFirstUseAppKey",
                true
            )

        // On the first-use path, two tracking events are sent, the listener is told of success,
        // and stored login data is cleared before the root page is chosen. For example,
        // TO_REGISTER_CELLPHONE opens REGISTRY_CELLPHONE, TO_LOGIN opens LOGIN, and DEFAULT or any
        // other mode opens FIRST_USE.
        if (isNeedShowFirstUsePage) {
            Analytics.track(FirstUseTracker())
            Analytics.track(InstallTracker())
            //通知登入成功
            loginModule.loginFlowManager.loginResultListener?.onLoginSucceeded()
            //清除單一登入狀態
            LoginHelper.clearLoginData(applicationContext)
            when (loginAction) {
                LoginMode.TO_REGISTER_CELLPHONE -> {
                    showRootFragment(LoginPage.REGISTRY_CELLPHONE)
                }
                LoginMode.TO_LOGIN -> {
                    showRootFragment(LoginPage.LOGIN)
                }
                else -> {
                    showRootFragment(LoginPage.FIRST_USE)
                }
            }
        } else {
            // After first use, every mode lands on LOGIN. Only LOGOUT first clears stored login
            // data and resets the flow's server type to DEFAULT.
            when (loginAction) {
                LoginMode.LOGOUT -> {
                    //clear user data
                    LoginHelper.clearLoginData(applicationContext)
                    loginModule.loginFlowManager.serverType = LoginType.DEFAULT
                    showRootFragment(LoginPage.LOGIN)
                }
                else -> {
                    showRootFragment(LoginPage.LOGIN)
                }
            }
        }

    }

    /**
     * Committing after onSaveInstanceState would throw, so this returns early instead. Otherwise
     * it pops the top back-stack entry, puts the page in the container and pushes a new entry,
     * reusing an instance that already has the page's tag. For example, with one entry on the
     * stack, the pop and the push leave the depth at one rather than two.
     */
    fun switchFragment(page: LoginPage, addToBackStack: Boolean = true) {
        val manager = supportFragmentManager
        if (manager.isStateSaved) return

        manager.popBackStack()

        val transaction = manager.beginTransaction()
        var fragment2show = manager.findFragmentByTag(page.tag)

        if (fragment2show == null) {
            fragment2show = page.createFragment()
            transaction.replace(R.id.fragment_container_constraintLayout, fragment2show, page.tag)
            commitTransaction(this@LoginLibraryMainActivity, transaction, addToBackStack)
        } else {
            transaction.replace(R.id.fragment_container_constraintLayout, fragment2show, page.tag)
            commitTransaction(this@LoginLibraryMainActivity, transaction, addToBackStack)
        }
    }

    /**
     * Issues one popBackStack per entry counted up front (three entries give three pops) and then
     * commits without adding to the back stack, so the page becomes the root. A fragment already
     * found by tag is only shown, not replaced, while a new one replaces the container's contents.
     */
    fun showRootFragment(page: LoginPage) {
        val manager = supportFragmentManager
        if (manager.isStateSaved) return

        val fragmentCount = manager.backStackEntryCount
        repeat(fragmentCount) {
            manager.popBackStack()
        }

        val transaction = manager.beginTransaction()
        var fragment2show = manager.findFragmentByTag(page.tag)

        if (fragment2show == null) {
            fragment2show = page.createFragment()
            transaction.replace(R.id.fragment_container_constraintLayout, fragment2show, page.tag)
            commitTransaction(this@LoginLibraryMainActivity, transaction, false)
        } else {
            transaction.show(fragment2show)
            commitTransaction(this@LoginLibraryMainActivity, transaction, false)
        }
    }

    /**
     * launch startActivityForResult.
     */
    override fun launchIntent(intent: Intent) {
        // Results of intents started here come back through resultLauncher and end up in
        // SmsConsentHelper.handleResult.
        resultLauncher.launch(intent)
    }

    /**
     * Verification results sent to this view are ignored; pages that need them must handle them
     * themselves.
     */
    override fun showVerifyCodeResult(code: ErrorType, apiAction: ApiAction) = Unit

    /**
     * Both this and onPause lock on the activity, so an add cannot interleave with the
     * cancel-and-clear pass.
     */
    override fun register(service: Cancellable<*, *>) {
        synchronized(this) {
            pendingServices.add(service)
        }
    }

    /**
     * A plain start with no result callback, unlike launchIntent.
     */
    override fun handleIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state is applied first and the launch intent's bundle second. Because
        // restoreState writes every field with defaults, a non-null intent bundle overrides all
        // saved values, including with defaults for keys it lacks.
        restoreState(savedInstanceState)
        restoreState(intent.getBundleExtra("LoginLibrary_LoginLibraryMainActivity_bundle"))

        // The receiver is registered before any login flow starts, so SMS consent messages
        // arriving during the flow can be handled.
        smsReceiver = SmsConsentHelper.register(this)
        // Runs in the lifecycle scope, so it is cancelled when the activity is destroyed, and
        // initView may run before it completes.
        lifecycleScope.launch(Dispatchers.IO) {
            asyncManager.fetch()
        }

        // start auto login flow
        when (loginAction) {
            // initView is passed as a function reference rather than called, so the screens are
            // set up only when singleLoginFlow invokes it.
            LoginMode.AUTO_LOGIN -> {
                lifecycleScope.launch {
                    loginModule.singleLoginFlow(::initView)
                }
            }
            else -> {
                initView()
            }
        }
    }

    /**
     * The receiver is unregistered before super.onDestroy, while the activity is still a valid
     * context.
     */
    override fun onDestroy() {
        smsReceiver?.let {
            SmsConsentHelper.unregister(it, this)
        }
        super.onDestroy()
    }

    /**
     * Every registered service is cancelled and the list emptied, so no pending call outlives the
     * activity leaving the foreground. overridePendingTransition(0, 0) turns off the transition
     * animation.
     */
    override fun onPause() {
        // clear all tasks on pending when backgrounds.
        synchronized(this) {
            pendingServices.forEach { it.cancel() }
            pendingServices.clear()
        }
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * The two saver calls write the same keys and differ only in whether the IDealLoginSuccess key
     * is written; when it is absent, restoreState reads that listener back as null. The server URL
     * is read from the Koin HttpClient so that the domain currently in use is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val dealLoginSuccessListener = loginModule.dealLoginSuccessListener
        if (dealLoginSuccessListener != null) {
            BundleStateSaver.saveStateWithSuccess(
                outState,
                getKoin().get<HttpClient>().serverConfig.domainUrl,
                loginAction,
                loginModule.resultIntent,
                loginModule.pendingTimestamps,
                loginModule.loginFlowManager.loginResultListener,
                loginModule.loginResultHolder.listener,
                loginModule.forgotPasswordListener,
                loginStyle,
                registerStyle,
                forgotPasswordStyle,
                verifyCodeStyle,
                canBackPressed,
                dealLoginSuccessListener
            )
        } else {
            BundleStateSaver.saveState(
                outState,
                getKoin().get<HttpClient>().serverConfig.domainUrl,
                loginAction,
                loginModule.resultIntent,
                loginModule.pendingTimestamps,
                loginModule.loginFlowManager.loginResultListener,
                loginModule.loginResultHolder.listener,
                loginModule.forgotPasswordListener,
                loginStyle,
                registerStyle,
                forgotPasswordStyle,
                verifyCodeStyle,
                canBackPressed,
            )
        }
    }

    /**
     * A null bundle changes nothing. Each parcelable read uses as? with a fallback, so a missing
     * or mistyped value gives a default style, an empty Intent or a null listener instead of a
     * crash.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        // loginAction is matched by LoginMode.value, not by ordinal position. A stored number that
        // matches no mode becomes DEFAULT.
        loginAction = savedInstanceState.getInt(
            "LoginLibrary_loginAction_key",
            LoginMode.DEFAULT.value
        ).let { ordinal -> LoginMode.values().find { it.value == ordinal } ?: LoginMode.DEFAULT }
        val serverUrl = savedInstanceState.getString(
            "LoginLibrary_server_url",
            getString(R.string.loginlibrary_server_release_default_url)
        )
        // This writes into the HttpClient shared through Koin, so the restored domain applies to
        // every user of that client, not only this activity.
        getKoin().get<HttpClient>().serverConfig.domainUrl = serverUrl
        loginModule.resultIntent =
            savedInstanceState.getParcelable<Parcelable>("LoginLibrary_redirectIntent_key") as? Intent ?: Intent()
        loginStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_LoginStyleSetting_key") as? LoginStyleSetting
            ?: LoginStyleSetting.Builder().build()
        registerStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_RegisterStyleSetting_key") as? RegisterStyleSetting
            ?: RegisterStyleSetting.Builder().build()
        forgotPasswordStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_ForgotPasswordStyleSetting_key") as? ForgotPasswordStyleSetting
            ?: ForgotPasswordStyleSetting.Builder().build()
        verifyCodeStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_verifyCodeStyleSetting_key") as? VerifyCodeStyleSetting
            ?: VerifyCodeStyleSetting.Builder().build()
        loginModule.loginFlowManager.loginResultListener =
            savedInstanceState.getParcelable<Parcelable>("LoginLibrary_loginResultListener_key") as? OnLoginResultListener
        loginModule.loginResultHolder.listener =
            savedInstanceState.getParcelable<Parcelable>("LoginLibrary_registerResultListener_key") as? OnRegisterResultListener
        loginModule.forgotPasswordListener =
            savedInstanceState.getParcelable<Parcelable>("LoginLibrary_forgetResultListener_key") as? OnForgotPasswordResultListener
        loginStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_LoginStyleSetting_key") as? LoginStyleSetting
            ?: LoginStyleSetting.Builder().build()
        loginModule.dealLoginSuccessListener =
            savedInstanceState.getParcelable<Parcelable>("LoginLibrary_i_deal_login_success_key") as? IDealLoginSuccess
        // The map is rebuilt by trying each ProductId and reading a nested bundle keyed by prefix
        // plus name that holds a long array under the bare name. Products with a missing or empty
        // array are left out, so a saved MOBILE_PAID [50] comes back as MOBILE_PAID to [50], while
        // an empty list disappears.
        loginModule.pendingTimestamps = ProductId.values()
            .mapNotNull { productId ->
                savedInstanceState.getBundle("LoginLibrary_authorization_" + productId.name)
                    ?.getLongArray(productId.name)
                    ?.toList()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { productId to it }
            }
            .toMap()
        canBackPressed = savedInstanceState.getBoolean("LoginLibrary_can_back_pressed_key", true)
    }

    /**
     * Checks run in order: back presses disabled, then a handler with valid input that gets reset,
     * then the task root with an empty back stack, which asks before closing, and finally the
     * default behaviour.
     */
    override fun onBackPressed() {
        if (!canBackPressed) {
            return
        }

        //彈出提示視窗，提醒使用者是否離開
        if (backPressHandler != null && backPressHandler!!.isInputValid()) {
            backPressHandler?.reset()
        } else if (supportFragmentManager.backStackEntryCount == 0 && isTaskRoot) {
            // Only onFailure finishes the activity; onSuccess and onRetry leave the user on the
            // current page.
            LoginDialogFragment.DialogFactory.newInstance(
                type = ErrorType.APPLICATION_CLOSE,
                isSuccess = false,
                apiAction = ApiAction.DEFAULT,
                listener = object : VerifyResultCallback {
                    override fun onSuccess(
                        showVerifyFragment: Boolean,
                        loginError: LoginError,
                        action: ApiAction
                    ) {
                    }

                    override fun onFailure(
                        showVerifyFragment: Boolean,
                        loginError: LoginError,
                        action: ApiAction
                    ) {
                        // close app
                        finish()
                    }

                    override fun onRetry(
                        showVerifyFragment: Boolean,
                        loginError: LoginError,
                        action: ApiAction
                    ) {
                    }

                }
            ).showError(supportFragmentManager)

        } else {
            super.onBackPressed()
        }
    }

    /**
     * The toolbar home button is routed through onBackPressed, so it obeys the same rules, and
     * true is returned to consume the event.
     */
    override fun onOptionsItemSelected(item: MenuItem)
            : Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builder that creates an Intent to start LoginLibraryMainActivity.
     */
    class LoginIntentBuilder(
        val context: Context,
        sessionInfo: SessionInfo,
        successCallback: LoginSuccess?,
    ) {
        /**
         * Holds the launch settings; the init block writes the session details to LoginPreferences
         * right away rather than placing them in this intent.
         */
        val intent = Intent()

        /**
         * domain url.
         */
        var domainUrl: String =
            context.getString(R.string.loginlibrary_server_release_default_url)

        /**
         * Login style.
         */
        var loginStyle: LoginStyleSetting = LoginStyleSetting.Builder().build()

        /**
         * Register style.
         */
        var registerStyle: RegisterStyleSetting = RegisterStyleSetting.Builder().build()

        /**
         * ForgotPassword style.
         */
        var forgotPasswordStyle: ForgotPasswordStyleSetting =
            ForgotPasswordStyleSetting.Builder().build()

        /**
         * verifyCode style.
         */
        var verifyCodeStyle: VerifyCodeStyleSetting =
            com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting.Builder()
                .build()

        /**
         * A LinkedHashMap, so entries keep insertion order; it starts with a single MOBILE_PAID
         * entry.
         */
        val pendingTimestamps = linkedMapOf(
            ProductId.MOBILE_PAID to listOf(50L)
        )

        /**
         * IDealLoginSuccess,handle login success result
         */
        val successCallback: IDealLoginSuccess?

        init {
            //資料設定
            domainUrl = com.privovio.godofwealth2.di.ServerAddress.of("https://www.login-service.example/")

            // A null account or notification token is stored as an empty string, replacing
            // whatever was saved before.
            val loginPreferences = LoginPreferences.getInstance(context)
            loginPreferences.setUserAccount(sessionInfo.account ?: "")
            loginPreferences.putValue(
                sessionInfo.notificationToken ?: "",
                "loginLibrary_notificationToken"
            )
            // The password is written only when it is non-null and non-empty, so a blank value
            // keeps the previously stored password.
            if (!sessionInfo.password.isNullOrEmpty()) {
                loginPreferences.setUserPassword(sessionInfo.password)
            }

            GlobalContext.get().get<HttpClient>().getApiHost().trim()

            this.successCallback = successCallback
        }

        /**
         * Every field is nullable; the init block above decides how each null is stored.
         */
        data class SessionInfo(
            val account: String?,
            val password: String?,
            val notificationToken: String?
        )
    }

    /**
     * The key strings here must match the ones restoreState reads exactly; a renamed key silently
     * falls back to its default on restore.
     */
    object BundleStateSaver {

        /**
         * Writes everything saveState writes plus the IDealLoginSuccess listener. A null
         * loginAction is stored as DEFAULT's value, and null intents or listeners are stored as
         * null.
         */
        fun saveStateWithSuccess(
            bundle: Bundle,
            domainUrl: String,
            loginAction: LoginMode?,
            resultIntent: Intent?,
            pendingTimestamps: Map<ProductId, List<Long>>,
            loginResultListener: OnLoginResultListener?,
            registerListener: OnRegisterResultListener?,
            forgotPasswordListener: OnForgotPasswordResultListener?,
            loginStyle: LoginStyleSetting,
            registerStyle: RegisterStyleSetting,
            forgotPasswordStyle: ForgotPasswordStyleSetting,
            verifyCodeStyle: VerifyCodeStyleSetting,
            canBackPressed: Boolean,
            dealLoginSuccessListener: IDealLoginSuccess
        ) {
            bundle.putString("LoginLibrary_server_url", domainUrl)
            bundle.putInt("LoginLibrary_loginAction_key", loginAction?.value ?: LoginMode.DEFAULT.value)
            bundle.putParcelable("LoginLibrary_redirectIntent_key", resultIntent)
            bundle.putParcelable("LoginLibrary_LoginStyleSetting_key", loginStyle)
            bundle.putParcelable("LoginLibrary_RegisterStyleSetting_key", registerStyle)
            bundle.putParcelable("LoginLibrary_ForgotPasswordStyleSetting_key", forgotPasswordStyle)
            bundle.putParcelable("LoginLibrary_loginResultListener_key", loginResultListener)
            bundle.putParcelable("LoginLibrary_registerResultListener_key", registerListener)
            bundle.putParcelable("LoginLibrary_forgetResultListener_key", forgotPasswordListener)
            bundle.putParcelable("LoginLibrary_verifyCodeStyleSetting_key", verifyCodeStyle)
            bundle.putBoolean("LoginLibrary_can_back_pressed_key", canBackPressed)
            // Each product gets its own nested bundle, keyed by the authorization prefix plus the
            // product name, holding the timestamps as a long array under the bare name. This
            // layout is what restoreState expects.
            pendingTimestamps.forEach { (productId, timestamp) ->
                bundle.putBundle(
                    "LoginLibrary_authorization_" + productId.name,
                    bundleOf(productId.name to timestamp.toLongArray())
                )
            }
            bundle.putParcelable("LoginLibrary_i_deal_login_success_key", dealLoginSuccessListener)
        }

        /**
         * Identical to saveStateWithSuccess except that no IDealLoginSuccess key is written.
         */
        fun saveState(
            bundle: Bundle,
            domainUrl: String,
            loginAction: LoginMode?,
            resultIntent: Intent?,
            pendingTimestamps: Map<ProductId, List<Long>>,
            loginResultListener: OnLoginResultListener?,
            registerListener: OnRegisterResultListener?,
            forgotPasswordListener: OnForgotPasswordResultListener?,
            loginStyle: LoginStyleSetting,
            registerStyle: RegisterStyleSetting,
            forgotPasswordStyle: ForgotPasswordStyleSetting,
            verifyCodeStyle: VerifyCodeStyleSetting,
            canBackPressed: Boolean
        ) {
            bundle.putString("LoginLibrary_server_url", domainUrl)
            bundle.putInt("LoginLibrary_loginAction_key", loginAction?.value ?: LoginMode.DEFAULT.value)
            bundle.putParcelable("LoginLibrary_redirectIntent_key", resultIntent)
            bundle.putParcelable("LoginLibrary_LoginStyleSetting_key", loginStyle)
            bundle.putParcelable("LoginLibrary_RegisterStyleSetting_key", registerStyle)
            bundle.putParcelable("LoginLibrary_ForgotPasswordStyleSetting_key", forgotPasswordStyle)
            bundle.putParcelable("LoginLibrary_loginResultListener_key", loginResultListener)
            bundle.putParcelable("LoginLibrary_registerResultListener_key", registerListener)
            bundle.putParcelable("LoginLibrary_forgetResultListener_key", forgotPasswordListener)
            bundle.putParcelable("LoginLibrary_verifyCodeStyleSetting_key", verifyCodeStyle)
            pendingTimestamps.forEach { (productId, timestamp) ->
                bundle.putBundle(
                    "LoginLibrary_authorization_" + productId.name,
                    bundleOf(productId.name to timestamp.toLongArray())
                )
            }
            bundle.putBoolean("LoginLibrary_can_back_pressed_key", canBackPressed)
        }
    }

    companion object {

        /**
         * 顯示 fragment. (登入頁)
         *
         * @param fragment2Hide 要隱藏的 Fragment.
         * @param page          要顯示的 page.
         */
        fun showFragment(
            activity: LoginLibraryMainActivity,
            fragment2Hide: Fragment?,
            page: LoginPage
        ) {
            // cancel is always false, so every transaction here goes onto the back stack. The page
            // is added or shown over the hidden fragment rather than replacing it, so the hidden
            // fragment stays alive and comes back on pop.
            val cancel = false

            val manager = (activity as AppCompatActivity).supportFragmentManager

            val transaction = manager.beginTransaction()
            fragment2Hide?.run {
                transaction.hide(this)
            }
            val fragment2Show = manager.findFragmentByTag(page.tag)

            // A fragment is created only when none with the page's tag exists; otherwise the
            // existing one is shown again.
            if (fragment2Show == null) {
                transaction.add(
                    R.id.fragment_container_constraintLayout,
                    page.createFragment(),
                    page.tag
                )
                commitTransaction(activity, transaction, !cancel)
            } else {
                transaction.show(fragment2Show)
                commitTransaction(activity, transaction, !cancel)
            }
        }

        /**
         * 指定 fragment tag 顯示 fragment. (登入頁)
         *
         * @param fragment2Hide
         * @param newFragment
         * @param fragmentTag
         */
        fun showFragmentWithTag(
            activity: LoginLibraryMainActivity,
            fragment2Hide: Fragment?,
            newFragment: Fragment,
            fragmentTag: String
        ) {
            // newFragment is used only when no fragment with fragmentTag exists. Otherwise the
            // existing one is shown and the passed instance is never attached.
            val cancel = false

            val manager = (activity as AppCompatActivity).supportFragmentManager

            val transaction = manager.beginTransaction()
            fragment2Hide?.run {
                transaction.hide(this)
            }
            val fragment2Show = manager.findFragmentByTag(fragmentTag)

            if (fragment2Show == null) {
                transaction.add(
                    R.id.fragment_container_constraintLayout,
                    newFragment,
                    fragmentTag
                )
                commitTransaction(activity, transaction, !cancel)
            } else {
                transaction.show(fragment2Show)
                commitTransaction(activity, transaction, !cancel)
            }
        }

        /**
         * 顯示 fragment. (登入頁)
         *
         * @param newFragment              要顯示的 Fragment.
         * @param tag            要顯示的 tag.
         */
        fun replaceFragment(
            activity: LoginLibraryMainActivity,
            newFragment: Fragment,
            tag: String
        ) {
            // Unlike switchFragment, this always uses the given instance without looking it up by
            // tag. It pops the top entry and then pushes the replacement, keeping the back-stack
            // depth steady.
            val manager = activity.supportFragmentManager

            if (manager.isStateSaved) return

            manager.popBackStack()

            val transaction = manager.beginTransaction()
            transaction.replace(R.id.fragment_container_constraintLayout, newFragment, tag)
            commitTransaction(activity, transaction, true)
        }

        private fun commitTransaction(
            activity: LoginLibraryMainActivity,
            transaction: FragmentTransaction,
            addToBackStack: Boolean
        ) {
            // addToBackStack is applied before the state check. If state is already saved, the
            // transaction is dropped without committing, so that navigation simply does not happen
            // instead of throwing.
            if (addToBackStack) {
                transaction.addToBackStack(null)
            }

            if (activity.supportFragmentManager.isStateSaved) return

            transaction.commit()
        }
    }

}
