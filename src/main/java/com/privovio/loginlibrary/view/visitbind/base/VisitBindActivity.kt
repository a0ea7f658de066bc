/*
 * Hosts the visitor-binding flow: on first creation it shows CellphoneRegisterFragment in its
 * container, and it gives fragments style settings, itself and an SMS-consent launcher through the
 * VisitBindView, LoginStyleSettings and ActivityHost interfaces. An SMS consent receiver is
 * registered in onCreate and unregistered in onDestroy. Intents passed to launchIntent come back
 * through resultLauncher, which pushes the extracted code into SmsViewModel for observers.
 * VisitBindUseParam and the back-press flag are read from saved state and then from the intent's
 * bundle, and saved again in onSaveInstanceState. After clearInput, back presses and the toolbar
 * home button are ignored; before that, they go first to the handler registered by showRegistry
 * and then to default handling.
 */
package com.privovio.loginlibrary.view.visitbind.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.view.visitbind.registery.BackPressCallback
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import app.di3.GsonQualifiers
import com.privovio.backend2.base.model.setting.Setting
import app.login.view.ActivityHost
import app.login.view.LoginInputView
import app.login.view.LoginStyleSettings
import app.login.view.VisitBindView
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import smsconsent.SmsConsentHelper

class VisitBindActivity : AppCompatActivity(), VisitBindView,
    LoginStyleSettings, ActivityHost {

    /**
     * Keys used both in the intent's bundle extra and in the saved-instance state.
     */
    companion object {
        private const val VISIT_BIND_BUNDLE_KEY = "visit_bind_bundle_key"
        private const val IS_CAN_BACK_PRESSED_KEY = "visit_bind_can_back_pressed_key"
        private const val USE_PARAM_KEY = "visit_bind_use_param_key"
    }

    /**
     * 是否can detect back button
     */
    private var canBackPress = true

    /**
     * Koin-provided ViewModel scoped to this activity; resultLauncher publishes received codes
     * through it.
     */
    private val viewModel: SmsViewModel by viewModel()

    @Volatile
    private var backPressHandler: LoginInputView? = null

    /**
     * verify code view style
     */
    private val verifyCodeStyle: VerifyCodeStyleSetting
        get() = useParam?.verifyCodeStyleSetting ?: VerifyCodeStyleSetting.Builder().build()

    /**
     * Like verifyCodeStyle, this is recomputed on each access and falls back to a default-built
     * setting while useParam is null.
     */
    private val visitRegisterStyle: VisitRegisterStyleSetting
        get() = useParam?.visitRegisterStyleSetting ?: VisitRegisterStyleSetting.Builder().build()

    /**
     * Set only in restoreState, and null until a bundle is read.
     */
    private var useParam: VisitBindUseParam? = null

    // Reads the one-time code out of the SMS consent result
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            SmsConsentHelper.handleResult(result) { oneTimeCode ->
                viewModel.receiveSmsCode(oneTimeCode)
            }
        }

    /**
     * Kept so onDestroy can unregister the same instance that SmsConsentHelper.register returned.
     */
    private var smsReceiver: SmsMessageConsentReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.visit_bind_activity_visit_bind)
        smsReceiver = SmsConsentHelper.register(this)
        restoreState(savedInstanceState)
        // The intent bundle is applied after saved state, so its values override the saved ones
        // whenever it is present. A bundle without USE_PARAM_KEY sets useParam back to null.
        restoreState(this.intent.getBundleExtra(VISIT_BIND_BUNDLE_KEY))

        // On recreation the FragmentManager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        val cellphoneFragment = CellphoneRegisterFragment()
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.add(
            R.id.container_fragmentContainerView,
            cellphoneFragment,
            "RegistryCellphonePage"
        )
        ft.commit()
    }

    private fun restoreState(bundle: Bundle?) {
        if (null == bundle) {
            return
        }
        // A missing key defaults to true, so back presses stay allowed.
        canBackPress = bundle.getBoolean(
            IS_CAN_BACK_PRESSED_KEY,
            true
        )

        val param = bundle.getParcelable<VisitBindUseParam>(USE_PARAM_KEY)
        useParam = param
        // When a param is present, its appId is pushed into the Setting instance that Koin
        // resolves with settingQualifier.
        param?.let {
            val httpClient = get<Setting>(GsonQualifiers.settingQualifier)
            httpClient.setAppId(it.appId)
        }
    }

    override fun getVerifyCodeStyleSetting(): VerifyCodeStyleSetting {
        return verifyCodeStyle
    }

    override fun getActivity(): AppCompatActivity {
        return this
    }

    override fun showRegistry(
        inputViewInput: BackPressCallback?
    ) {
        // Any BackPressCallback passed here becomes the back-press handler; null removes it.
        backPressHandler = inputViewInput
    }

    override fun getInputView(): LoginInputView? {
        return backPressHandler
    }

    override fun onBackPressed() {
        if (!canBackPress) {
            return
        }

        val inputView = backPressHandler

        // if input view is not null
        // and can detect back pressed
        // then let input view to handle this
        val canHandleByLoginInput =
            inputView?.isInputValid() ?: false
        if (canHandleByLoginInput) {
            inputView?.reset()
            return
        }
        super.onBackPressed()
    }

    override fun launchIntent(intent: Intent) {
        // The result comes back to resultLauncher, which hands any extracted code to SmsViewModel.
        resultLauncher.launch(intent)
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy.
        this.smsReceiver?.let {
            SmsConsentHelper.unregister(it, this)
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            IS_CAN_BACK_PRESSED_KEY,
            canBackPress
        )
        // useParam may be null, and restoreState then reads null back.
        outState.putParcelable(USE_PARAM_KEY, useParam)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button goes through onBackPressed, so the same blocking and handler rules
        // apply.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun getVisitRegisterStyleSetting(): VisitRegisterStyleSetting {
        return visitRegisterStyle
    }

    override fun clearInput() {
        // The flag is also written into the intent's bundle, if one exists, because onCreate reads
        // that bundle after saved state and would otherwise restore true.
        canBackPress = false
        intent?.getBundleExtra(VISIT_BIND_BUNDLE_KEY)
            ?.putBoolean(
                IS_CAN_BACK_PRESSED_KEY,
                false
            )
    }

}
