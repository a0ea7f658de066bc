/*
 * Shows the screen where a visitor enters the SMS code sent to their phone while binding it, then
 * checks that code or asks for a new one. The arguments from prepareAndShow or from saved state
 * fill the phone, country code and timer fields in onCreate. The view model is built from those
 * fields, and updateViews and updateResendButton draw the screen from them. Results come back
 * through the view model's live data. Errors go through runApiActionOnUi, and the dialog callbacks
 * onFailure and onRetry then act on the stored error type. onResume and onPause attach and detach
 * the text watcher, editor action and back-press registry as a pair.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import com.privovio.loginlibrary.view.visitbind.registery.BackPressCallback
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import analytics.Analytics
import login.binding.VisitBindVerifyBinding
import event.ClickEvent
import login.ApiAction
import login.ErrorType
import login.LoginError
import app.login.view.LoginStyleSettings
import app.login.view.VisitBindView
import login.ui.applyStrokeColor
import login.ui.createButtonBackground
import login.ui.createButtonTextColors
import util.KeyboardUtils.Companion.hideKeyboard
import login2.VerifyData
import util.KeyboardUtils.Companion.setupToolbar

class VisitBindVerifyFragment : BaseLoginFragment(), TextWatcher  {

        /**
         * Built on first access, which happens in onViewCreated after onCreate has restored the
         * fields, so VerifyData gets the restored duration and interval; later calls to
         * prepareAndShow do not rebuild it.
         */
        private val viewModel: VerifyViewModel by viewModel {
            parametersOf(VerifyData(verifyCodeDuration, resendInterval))
        }

        private val activityViewModel: SmsViewModel by activityViewModel()

        /**
         * Main-thread handler, so work posted from updateViews runs on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        private val loginStyleSettings
            get() = activity as? LoginStyleSettings

        /**
         * Set in onCreateView and cleared in onDestroyView; each binding!! below is only valid
         * between those two calls.
         */
        internal var binding: VisitBindVerifyBinding? = null

        private var verifyType: Int = 1

        /**
         * Kept separately from verifyCodeDuration and used only for the minutes shown in the input
         * hint (divided by 60 in updateViews).
         */
        private var verifyCodeDurationNum = -1

        internal var verifyCodeDuration = -1

        internal var resendInterval = -1

        internal var countryCode: String = String()

        internal var cellphone: String = String()

        internal var password = String()

        /**
         * Last error type passed to runApiActionOnUi; onFailure and onRetry branch on it.
         */
        private var verifyCode: ErrorType? = null

        var pageTitle:String = String()
        /**
         * When true, onFailure and onRetry do nothing, and the registry callback is neither shown
         * nor cleared in onResume and onPause.
         */
        var skipNavigation = false

        /**
         * Mutable holder shared by reference: the runnable posted in updateViews and the SMS
         * observer both read the instance that is current when they were set up.
         */
        class ResendFlag(var enabled: Boolean = true)

        private var resendFlag = ResendFlag()

        override fun runApiActionOnUi(apiAction: ApiAction, code: ErrorType) {
            // Remember the error so the dialog callbacks can decide what to do next
            verifyCode = code
            /**
             * The caller's action is dropped and DEFAULT is always passed on; only the error type
             * is kept locally.
             */
            super.runApiActionOnUi(ApiAction.DEFAULT, code)
        }

        override fun onSuccess(flag: Boolean, loginError: LoginError, apiAction: ApiAction) {
        }

        override fun onFailure(flag: Boolean, loginError: LoginError, apiAction: ApiAction) {
            // Too frequent asks for a new code again, and expired or wrong codes leave the screen.
            // For example, submitting after verifyCodeDuration has reached 0 records
            // OPERATION_OVERTIME, so failure navigates back.
            if (!skipNavigation){
                when (verifyCode) {
                    ErrorType.REQUESTED_VERIFY_CODE_IS_TOO_FREQUENT -> {
                        requestVerifyCode()
                    }
                    ErrorType.OPERATION_OVERTIME, ErrorType.WRONG_VERIFY_CODE -> {
                        navigateBack()
                    }
                    else -> Unit
                }
            }
        }

        override fun onRetry(flag: Boolean, loginError: LoginError, apiAction: ApiAction) {
            // In the retry path, a too-frequent error leaves the screen instead of requesting
            // again.
            if (!skipNavigation){
                when (verifyCode) {
                    ErrorType.REQUESTED_VERIFY_CODE_IS_TOO_FREQUENT -> {
                        navigateBack()
                    }
                    else -> Unit
                }
            }
        }

        internal fun navigateBack(){
            val returnView = activity as? VisitBindView
            if (returnView != null){
                // The input view's back-press callback is disabled before onBackPressed is issued,
                // so that press is not routed to it.
                val giveUpAction = returnView.getInputView() as? BackPressCallback
                    giveUpAction?.enabled = false
            }
            activity?.onBackPressed()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Saved state is read first and arguments second, so any key present in the arguments
            // wins. Because restoreArguments resets every field it reads, a non-null bundle that
            // lacks a key sets that field back to its default.
            restoreArguments(savedInstanceState)
            restoreArguments(arguments)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val newBinding = VisitBindVerifyBinding.inflate(inflater, container, false)
            binding = newBinding
            return newBinding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.setOnClickListener {
                activity?.apply { hideKeyboard(this) }
            }
            val context = activity as? AppCompatActivity
            context?.let { appCompatActivity ->
                setupToolbar(
                    binding!!.toolbarInclude.toolbarTitleTextView,
                    appCompatActivity,
                    binding!!.toolbarInclude.toolbar,
                    pageTitle,
                    true
                )
            }
            binding!!.sendRequestButton.setOnClickListener {
                submitVerifyCode()
            }

            // The verify result, verify data and state streams are tied to the view lifecycle, so
            // they stop with onDestroyView.
            viewModel.verifyPassedLiveData.observe(this.viewLifecycleOwner, AlmanacObserver(this, 21))
            viewModel.verifyDataLiveData.observe(this.viewLifecycleOwner, Observer(VerifyFragmentVerifyStatusLambda(this)))
            viewModel.state.observe(this.viewLifecycleOwner, AlmanacFieldObserver(this, 22))
            activityViewModel.smsCodeState.observe(this.viewLifecycleOwner) {
                val code = it
                // Auto-fill needs a code of at least 6 characters while the current flag is
                // enabled. For example, "12345" is ignored, but "123456" is put in the field and
                // submitted at once. After onPause disables the flag, incoming codes are ignored
                // until updateViews makes a new flag.
                if (resendFlag.enabled && !code.isNullOrEmpty() && code.length > 5) {
                    binding!!.verifyCodeEditText.setText(code)
                    submitVerifyCode()
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        override fun onPause() {
            // Disabling the flag stops SMS auto-submit; the watcher removed here is added again in
            // onResume.
            resendFlag.enabled = false
            binding!!.verifyCodeEditText.removeTextChangedListener(this)
            if (!skipNavigation){
                val returnView = activity as? VisitBindView
                if (returnView != null){
                    // Passing null clears the registry callback that onResume installed.
                    returnView.showRegistry(null)
                }
            }
            activity?.apply { hideKeyboard(this) }
            super.onPause()
        }

        override fun onResume() {
            // The watcher and the IME Done action are attached on each resume and mirror the
            // removal in onPause.
            binding!!.verifyCodeEditText.addTextChangedListener(this)
            binding!!.verifyCodeEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitVerifyCode()
                    true
                } else
                    false
            }
            // Reruns styling and restarts the countdown each time the fragment resumes.
            updateViews()
            if (!skipNavigation) {
                // Wraps GiveUpRegistryAction so that back presses on this screen go through the
                // activity's registry view.
                val callback = BackPressCallback(GiveUpRegistryAction(this))
                val returnView = activity as? VisitBindView
                if (returnView != null){
                    returnView.showRegistry(callback)
                }
            }

            super.onResume()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        /**
         * The page title is not written here, so after recreation only the arguments supply it.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.apply {
                putInt("VerifyTypeKey",verifyType)
                putInt("verify_code_duration_num_key", verifyCodeDurationNum)
                putInt("verify_code_duration_key", verifyCodeDuration)
                putInt("verify_code_resend_interval_key", resendInterval)
                putString("country_code_key", countryCode)
                putString("cellphone_key", cellphone)
                putString("password_key", password)
            }
        }

        private fun restoreArguments(bundle: Bundle?) {
            bundle?.apply {
                verifyType = getInt("VerifyTypeKey", 1)
                verifyCodeDuration = getInt("verify_code_duration_key", -1)
                verifyCodeDurationNum = getInt("verify_code_duration_num_key", -1)
                resendInterval = getInt("verify_code_resend_interval_key", -1)
                // getString with a default also returns "" when the stored value is null, as
                // prepareAndShow can store for the password and title.
                countryCode = getString("country_code_key", "")
                cellphone = getString("cellphone_key", "")
                password = getString("password_key", "")
                pageTitle = getString("verify_page_title_key", "")
            }
        }

        @SuppressLint("ResourceAsColor")
        private fun updateViews() {
            (activity as? LoginStyleSettings)?.getVerifyCodeStyleSetting()?.let {
                // Custom colors, background and button style are applied only when the activity
                // supplies a setting that opts out of the default style.
                if (!it.useDefaultStyle) {
                    binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            it.toolbarTitleColor
                        )
                    )
                    binding!!.verifyRootLayout.setBackgroundResource(it.backgroundResId)
                    binding!!.verifyMessageInfoTextView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            it.messageInfoTextColor
                        )
                    )
                    binding!!.verifyAccountTextView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            it.accountTextColor
                        )
                    )
                    binding!!.verifyCodeInputInfoTextView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            it.inputInfoTextColor
                        )
                    )
                    binding!!.verifyCodeEditText.setTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                it.editTextColor
                            )
                        )
                    )
                    binding!!.verifyCodeEditText.setHintTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            it.editTextHintColor
                        )
                    )
                    (binding!!.verifyEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.setColor(
                        ContextCompat.getColor(requireContext(), it.editTextBackgroundColor)
                    )
                    // mutate() on the line above gives this view its own drawable state, so the
                    // fill color does not change other views that share the same resource.
                    applyStrokeColor(requireContext(), binding!!.verifyEditTextBackgroundTextView, it.editTextStrokeColor, it.editTextStrokeWidth)

                    val buttonStyleSetting = it.buttonStyle
                    binding!!.sendRequestButton.background = createButtonBackground(requireContext(), buttonStyleSetting)
                    binding!!.sendRequestButton.setTextColor(createButtonTextColors(requireContext(), buttonStyleSetting))
                }
            }

            // Stop the previous countdown and start a new one
            resendFlag.enabled = false
            // The old flag object stays disabled for whatever was posted earlier, and only the new
            // instance goes to the next runnable.
            resendFlag = ResendFlag()

            // Leading zeros are dropped from the displayed number, so "0712345678" shows as
            // "712345678".
            binding!!.verifyAccountTextView.text = getString(R.string.visit_bind_verify_cellphone_text, countryCode ,cellphone.trimStart('0'))
            // Integer division gives whole minutes: a value of 300 shows 5, and 90 shows 1.
            binding!!.verifyCodeInputInfoTextView.text = getString(R.string.visit_bind_verify_code_editInfo_textView,verifyCodeDurationNum/60)
            updateResendButton()
            binding!!.reSendVerifyCodeButton.setOnClickListener {
                requestVerifyCode()
            }

            // With no remaining duration, nothing is posted and the new flag is disabled at once.
            if (verifyCodeDuration <= 0 ){
                resendFlag.enabled = false
            }else {
                // The first tick runs one second after the screen is drawn.
                val verify = UiRunnable(0, resendFlag, this)
                handler.postDelayed(verify, 1000)
            }
        }

        internal fun submitVerifyCode() {
            Analytics.track(ClickEvent("REG_VisitorPhoneCertificate_click"))

            // The code can no longer be used once its duration has run out
            if (verifyCodeDuration <= 0 ) {
                binding!!.sendRequestButton.isEnabled = false
                val errorType = ErrorType.OPERATION_OVERTIME
                runApiActionOnUi(ApiAction.DEFAULT, errorType)
            }else{
                val code = binding!!.verifyCodeEditText.text.toString()
                // The country code is sent without its leading "+"
                val internationalCode = countryCode.removePrefix("+")
                val phone = cellphone
                viewModel.verifyCode(internationalCode, phone, code)
            }
        }

        fun requestVerifyCode() {
            // Unlike submitVerifyCode, the country code is passed with any "+" kept.
            val phoneCountryCode = countryCode
            val phone = cellphone
            viewModel.reSendGetVerifyCode(phoneCountryCode, phone)
        }

        internal fun updateResendButton() {
            // A positive interval shows the waiting text in plain, non-underlined type and
            // disables the button. Zero or a negative value shows bold, underlined resend text and
            // enables it.
            if (resendInterval > 0) {
                binding!!.reSendVerifyCodeButton.setTypeface(Typeface.DEFAULT)
                binding!!.reSendVerifyCodeButton.paintFlags =
                    binding!!.reSendVerifyCodeButton.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                binding!!.reSendVerifyCodeButton.text =
                    getString(com.privovio.loginlibrary.R.string.visit_bind_reSend_waitingTime_text,resendInterval)
                binding!!.reSendVerifyCodeButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        this.loginStyleSettings?.getVerifyCodeStyleSetting()?.resendWaitingTextColor ?: R.color.visit_bind_reSend_verifyCode_waiting_textColor
                    )
                )
                binding!!.reSendVerifyCodeButton.isEnabled = false
            } else {
                binding!!.reSendVerifyCodeButton.setTypeface(Typeface.DEFAULT_BOLD)
                binding!!.reSendVerifyCodeButton.paintFlags =
                    binding!!.reSendVerifyCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                binding!!.reSendVerifyCodeButton.text = getString(R.string.visit_bind_reSend_verifyCode_text)
                binding!!.reSendVerifyCodeButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        this.loginStyleSettings?.getVerifyCodeStyleSetting()?.resendTextColor ?: R.color.visit_bind_reSend_verifyCode_textColor
                    )
                )
                binding!!.reSendVerifyCodeButton.isEnabled = true
            }
        }

        fun prepareAndShow(
            verifyCodeDurationNum: Int,
            verifyCodeDuration: Int,
            resendInterval: Int,
            countryCode: String,
            cellphone: String,
            password: String?,
            verifyPageTitle: String?
        ) {
            // Arguments are stored so that onCreate can restore the same values if the fragment is
            // recreated. The type is always 1 here.
            arguments = Bundle().apply {
                putInt("VerifyTypeKey", 1)
                putInt("verify_code_duration_num_key", verifyCodeDurationNum)
                putInt("verify_code_duration_key", verifyCodeDuration)
                putInt("verify_code_resend_interval_key", resendInterval)
                putString("country_code_key", countryCode)
                putString("cellphone_key", cellphone)
                putString("password_key", password)
                putString("verify_page_title_key", verifyPageTitle)
            }
            verifyType = 1
            this.verifyCodeDurationNum = verifyCodeDurationNum
            this.verifyCodeDuration = verifyCodeDuration
            this.resendInterval = resendInterval

            this.countryCode = countryCode
            this.cellphone = cellphone
            // Null password and title become "", matching what restoreArguments reads back for
            // null entries.
            this.password = password ?: ""
            this.pageTitle = verifyPageTitle ?: ""

            // updateViews uses binding!!, so this must run while the view exists.
            activity?.runOnUiThread { updateViews() }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun afterTextChanged(s: Editable?) {
            // Once the duration is used up, the send button stays off whatever is typed. Otherwise
            // it is on only when the field has text.
            if (verifyCodeDuration <= 0){
                binding!!.sendRequestButton.isEnabled = false
            } else {
                binding!!.sendRequestButton.isEnabled = !s.isNullOrEmpty()
            }
        }
}
