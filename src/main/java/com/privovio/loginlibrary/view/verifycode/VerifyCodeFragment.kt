/*
 * Runs the screen where a user enters a verification code for an account, with a 300-second entry
 * limit and a resend countdown. onCreate reads the qualifier, account and page title into fields
 * and a Koin view model. onCreateView binds the views by hand, and onViewCreated attaches
 * listeners and LiveData observers. Each onResume restyles the views, replaces the
 * ResendTimerState and posts a one-second TaskRunnable, while onPause switches that state off and
 * detaches the text watcher. API outcomes enter through runApiActionOnUi, which records the
 * ErrorType in verifyCode so that onRetry and onFailure can branch on it.
 */
package com.privovio.loginlibrary.view.verifycode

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
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.privovio.godofwealth2.view.almanac.AlmanacChangeObserver
import com.privovio.godofwealth2.view.almanac.AlmanacClickDispatcher
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.search.ClickDispatchListener
import com.privovio.godofwealth2.view.blessingceremony.ClickDispatcher
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordEditorActionListener
import com.privovio.loginlibrary.view.registery.cellphone.ButtonStateCallback
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import login.binding.ThreeButtonBinding
import login.binding.ToolbarBinding
import di.CellphoneTracker
import login.ApiAction
import login.ErrorType
import login.LoginError
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import util.KeyboardUtils
import java.util.concurrent.TimeUnit

/**
 * Listens to its own code input as a TextWatcher, and only afterTextChanged does any work. The
 * watcher is attached in onResume and removed in onPause, so it is registered once per resume.
 */
class VerifyCodeFragment : BaseLoginFragment(), TextWatcher {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! use throws outside
     * that span.
     */
    var binding: ThreeButtonBinding? = null
    /**
     * Assigned only by readArguments, so it is ready once onCreate has seen a non-null bundle.
     */
    lateinit var viewModel: VerifyCodeViewModel
    /**
     * Blank selects the unqualified view model; otherwise the value is turned into a Koin
     * qualifier. It is saved in onSaveInstanceState.
     */
    var qualifier: String = ""
    var pageTitle: String = ""
    /**
     * When true, onPause and onResume leave the activity's back-press handler alone, and onRetry,
     * onSuccess and onFailure return at once.
     */
    var handledExternally: Boolean = false
    /**
     * Delegates to the handledExternally property reference, so reading or writing either name
     * reads or writes the same field.
     */
    var keepBackPressHandler by this::handledExternally

    /**
     * Seconds left for entering the code, starting at 300. At zero or below, afterTextChanged and
     * submitVerifyCode disable the submit button and updateViews posts no tick.
     */
    var remainingSeconds: Long = 300L
    /**
     * While above zero the resend button is disabled and shows this count; at zero it becomes a
     * bold, underlined, enabled link.
     */
    var resendIntervalSeconds: Int = 120
    /**
     * Replaced on every updateViews call, with the old instance switched off first.
     */
    var resendTimer = ResendTimerState()
    /**
     * Last ErrorType passed to runApiActionOnUi. While it is null, onRetry and onFailure take no
     * branch.
     */
    var verifyCode: ErrorType? = null
    /**
     * Bound to the main looper, so the posted TaskRunnable runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so other fragments of that
     * activity get the same instance.
     */
    val sharedViewModel: SmsViewModel by sharedViewModel()

    companion object {
        // Reuses a fragment already registered under the tag "VerifyFragment" by updating its
        // arguments; otherwise it builds a new one with the three values in its bundle. It does
        // not add or show the fragment itself. A null pageTitle is stored as null, and
        // readArguments later reads it back as an empty string.
        fun showOrCreate(
            fragmentManager: FragmentManager,
            qualifier: String,
            account: String,
            pageTitle: String?,
        ): VerifyCodeFragment {
            val existing = fragmentManager.findFragmentByTag("VerifyFragment")
                as? VerifyCodeFragment

            return existing?.also {
                it.updateArguments(qualifier, account, pageTitle)
            } ?: VerifyCodeFragment().apply {
                arguments = Bundle().apply {
                    putString("QualifierKey", qualifier)
                    putString("AccountKey", account)
                    putString("Verify_Page_Title_Key", pageTitle)
                }
            }
        }

        // Paints both buttons from the primary and secondary entries of the style through
        // LoginUiUtils. requireContext throws unless the fragment is attached.
        fun applyButtonStyles(
            fragment: VerifyCodeFragment,
            primaryButton: Button,
            secondaryButton: Button,
            style: VerifyCodeStyleSetting
        ) {
            primaryButton.background =
                LoginUiUtils.createButtonBackground(fragment.requireContext(), style.primaryButtonStyle)
            primaryButton.setTextColor(
                LoginUiUtils.createButtonTextColor(fragment.requireContext(), style.primaryButtonStyle)
            )
            secondaryButton.background =
                LoginUiUtils.createButtonBackground(fragment.requireContext(), style.secondaryButtonStyle)
            secondaryButton.setTextColor(
                LoginUiUtils.createButtonTextColor(fragment.requireContext(), style.secondaryButtonStyle)
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Records errorType for the later callbacks, then always passes ApiAction.DEFAULT to the base
     * class, whatever action was given.
     */
    override fun runApiActionOnUi(apiAction: ApiAction, errorType: ErrorType) {
        verifyCode = errorType
        super.runApiActionOnUi(ApiAction.DEFAULT, errorType)
    }

    /**
     * Forwards to the base class's runApiAction with the two arguments in the opposite order.
     */
    fun showError(code: ErrorType, apiAction: ApiAction) = runApiAction(code, apiAction)

    /**
     * Does nothing when error is null. Otherwise it calls onRegisterComplete only for an
     * unsuccessful result, and a null anywhere in the loginActivity chain makes the call a no-op.
     */
    fun notifyRegisterResult(success: Boolean, error: LoginError?) {
        error ?: return
        if (!success) {
            loginActivity?.loginModule?.loginResultHolder?.listener?.onRegisterComplete()
        }
    }

    /**
     * Example: with remainingSeconds at 0 the submit button is disabled even when text is present.
     * With 120 seconds left, typing "12" enables it, and deleting back to empty disables it again.
     */
    override fun afterTextChanged(s: Editable?) {
        if (remainingSeconds <= 0L) {
            binding!!.buttonThree.isEnabled = false
            return
        }
        binding!!.buttonThree.isEnabled = !s.isNullOrEmpty()
    }

    /**
     * Saved state is read first and arguments second, so whenever arguments exist their values
     * win. Each call also fetches the view model again, and the saved bundle carries no page
     * title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(savedInstanceState)
        readArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_verify_loginlibrary, container, false)
        // Every required child view must exist; the first missing one is reported by its id
        var id = R.id.back_to_login_button
        // A labelled do-while(false) acts as a breakable block. Each lookup sets id before
        // searching, so a break leaves id on the view that was not found. The guidelines and the
        // group are only checked for presence, not kept.
        bind@ do {
            val backToLoginButton = ViewBindings.findChildViewById<Button>(v, id) ?: break@bind
            id = R.id.reSend_verifyCode_button
            val reSendButton = ViewBindings.findChildViewById<Button>(v, id) ?: break@bind
            id = R.id.sendRequest_button
            val sendRequestButton = ViewBindings.findChildViewById<Button>(v, id) ?: break@bind
            id = R.id.sendRequest_button_top_guideLine
            ViewBindings.findChildViewById<Guideline>(v, id) ?: break@bind
            id = R.id.success_left_guideline
            ViewBindings.findChildViewById<Guideline>(v, id) ?: break@bind
            id = R.id.success_right_guideline
            ViewBindings.findChildViewById<Guideline>(v, id) ?: break@bind
            id = R.id.toolbar_include
            val toolbarView = ViewBindings.findChildViewById<View>(v, id) ?: break@bind
            val toolbarBinding = ToolbarBinding.bind(toolbarView)
            id = R.id.verify_account_textView
            val accountTextView = ViewBindings.findChildViewById<TextView>(v, id) ?: break@bind
            id = R.id.verify_code_editText
            val codeEditText = ViewBindings.findChildViewById<EditText>(v, id) ?: break@bind
            id = R.id.verify_code_editText_top_guideline
            ViewBindings.findChildViewById<Guideline>(v, id) ?: break@bind
            id = R.id.verify_code_input_info_textView
            val inputInfoTextView = ViewBindings.findChildViewById<TextView>(v, id) ?: break@bind
            id = R.id.verify_editText_background_textView
            val backgroundTextView = ViewBindings.findChildViewById<TextView>(v, id) ?: break@bind
            id = R.id.verify_input_group
            ViewBindings.findChildViewById<Group>(v, id) ?: break@bind
            id = R.id.verify_messageInfo_textView
            val messageInfoTextView = ViewBindings.findChildViewById<TextView>(v, id) ?: break@bind
            id = R.id.verify_messageInfo_top_guideline
            ViewBindings.findChildViewById<Guideline>(v, id) ?: break@bind
            // Assumes the inflated root is a ConstraintLayout. It is passed to the binding twice,
            // first as the root and last as a member view.
            val layout = v as ConstraintLayout
            binding = ThreeButtonBinding(
                layout,
                backToLoginButton,
                reSendButton,
                sendRequestButton,
                toolbarBinding,
                accountTextView,
                codeEditText,
                inputInfoTextView,
                backgroundTextView,
                messageInfoTextView,
                layout
            )
            return layout
        } while (false)
        // Reached only through a break, with id naming the missing view.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the fragment holds no reference to the destroyed views, and any binding!!
        // access throws.
        binding = null
    }

    override fun onRetry(success: Boolean, error: LoginError, apiAction: ApiAction) {

        if (handledExternally) return
        notifyRegisterResult(success, error)

        // Error codes are matched by their position in ErrorType
        when (verifyCode?.ordinal) {
            // Branches on the verifyCode stored by runApiActionOnUi, not on the error passed in.
            // Ordinal 17 leaves the screen here, whereas onFailure answers the same ordinal with
            // viewModel.onTimeout.
            17 -> {
                exitRegistration()
            }
            else -> {
            }
        }
    }

    override fun onSuccess(success: Boolean, error: LoginError, apiAction: ApiAction) {

        if (handledExternally) return
        // Only notifies the listener; no navigation follows a success.
        notifyRegisterResult(success, error)
    }

    override fun onFailure(success: Boolean, error: LoginError, apiAction: ApiAction) {
        if (handledExternally) return
        notifyRegisterResult(success, error)

        // Error codes are matched by their position in ErrorType
        when (verifyCode?.ordinal) {
            // Ordinals 23 and 12 leave the screen and 17 hands over to viewModel.onTimeout.
            // Anything else, including a null verifyCode, does nothing.
            23,
            12 -> {
                exitRegistration()
            }

            17 -> {
                viewModel.onTimeout()
            }

            else -> {
            }
        }
    }

    override fun onPause() {
        // Switches the current timer state off; the next onResume builds a fresh one through
        // updateViews.
        resendTimer.enabled = false
        binding!!.inputEdit.removeTextChangedListener(this)
        if (!handledExternally) {
            loginActivity?.backPressHandler = null
        }
        // Hides the keyboard only while an activity is attached; super.onPause runs on both paths.
        activity?.let {
            KeyboardUtils.hideKeyboard(it)
            super.onPause()
        } ?: run {
            super.onPause()
        }
    }

    /**
     * If the activity's back-press handler is a ButtonStateCallback, its callback flag is cleared
     * first. Only then is the back press triggered, so the handler already holds the new value
     * when the press reaches it.
     */
    fun exitRegistration() {
        (loginActivity?.backPressHandler as? ButtonStateCallback)?.callback = false
        loginActivity?.onBackPressed()
    }

    override fun onResume() {
        // Attaches the watcher and an editor-action listener on every resume, then rebuilds
        // styles, texts and the timer through updateViews.
        binding!!.inputEdit.addTextChangedListener(this)
        binding!!.inputEdit.setOnEditorActionListener(ForgotPasswordEditorActionListener(this, 1))
        updateViews()

        if (!handledExternally) {
            // Installs a back-press handler wrapping ShowVerifyDialogAction. onPause removes it
            // under the same handledExternally check.
            loginActivity?.backPressHandler = ButtonStateCallback(ShowVerifyDialogAction(this))
        }

        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the qualifier and the account (viewModel.email) are saved, so after recreation the
        // page title must come from the arguments. This requires viewModel to be set.
        outState.putString("QualifierKey", qualifier)
        outState.putString("AccountKey", viewModel.email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view, the submit button and the back button each get a dispatcher built from
        // this fragment and a fixed number. The resend button is wired later, in updateViews.
        view.setOnClickListener(SwitchClickListener(this, 14))
        KeyboardUtils.setupToolbar(
            binding!!.navBarInclude.toolbarTitleTextView,
            loginActivity,
            binding!!.navBarInclude.toolbar,
            pageTitle,
            true
        )
        binding!!.run {
            buttonThree.setOnClickListener(AlmanacClickDispatcher(this@VerifyCodeFragment, 12))
            buttonOne.setOnClickListener(ClickDispatcher(this@VerifyCodeFragment, 7))
        }

        // Observers are bound to viewLifecycleOwner, so they stop with the view and a new set is
        // added each time the view is recreated.
        sharedViewModel.smsCodeState.observe(viewLifecycleOwner, SwitchingChangeObserver(this, 18))
        viewModel.stateEvents.observe(viewLifecycleOwner, AlmanacChangeObserver(this, 15))
        viewModel.eventEvents.observe(viewLifecycleOwner, Observer(EventHandler(this)))
        viewModel.isLoading.observe(viewLifecycleOwner, Observer(ButtonStateObserver(this)))
    }

    fun readArguments(bundle: Bundle?) {
        // A null bundle changes nothing. getString with a default also returns that default for a
        // stored null, so a null title becomes an empty string.
        bundle ?: return
        qualifier = bundle.getString("QualifierKey", "")
        // Example: a qualifier of "" gives the unqualified view model, while a non-blank value
        // goes through CellphoneTracker.toQualifier.
        viewModel = if (qualifier.isBlank()) {
            getViewModel()
        } else {
            getViewModel(qualifier = CellphoneTracker.toQualifier(qualifier))
        }
        pageTitle = bundle.getString("Verify_Page_Title_Key", "")
        viewModel.email = bundle.getString("AccountKey", "")
    }

    fun updateViews() {
        // Custom colours and backgrounds apply only when the activity has a verifyCodeStyle whose
        // useDefaultStyle is false; otherwise the layout's own look stays.
        loginActivity?.verifyCodeStyle?.let { style ->
            if (!style.useDefaultStyle) {
                binding!!.run {
                    navBarInclude.toolbarTitleTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), style.toolbarTitleColor)
                    )
                    footerLayout.setBackgroundResource(style.backgroundResId)
                    hintThree.setTextColor(ContextCompat.getColor(requireContext(), style.messageInfoTextColor))
                    labelText.setTextColor(ContextCompat.getColor(requireContext(), style.accountTextColor))
                    hintOne.setTextColor(ContextCompat.getColor(requireContext(), style.inputInfoTextColor))
                    inputEdit.setTextColor(
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), style.editTextColor))
                    )
                    inputEdit.setHintTextColor(ContextCompat.getColor(requireContext(), style.editTextHintColor))
                    (hintTwo.background.mutate() as? GradientDrawable)?.setColor(
                        ContextCompat.getColor(requireContext(), style.editTextBackgroundColor)
                    )
                    // The background colour was set on a mutated drawable, so other views sharing
                    // it keep theirs, and only when it is a GradientDrawable. The stroke is then
                    // applied through LoginUiUtils.
                    LoginUiUtils.applyStrokeColor(
                        resources,
                        requireContext(),
                        hintTwo,
                        style.editTextStrokeColor,
                        style.editTextStrokeWidth
                    )
                }
            }
        }

        // The old state is switched off before it is replaced, so a TaskRunnable posted on an
        // earlier resume keeps a disabled state rather than sharing the new one.
        resendTimer.enabled = false
        resendTimer = ResendTimerState()
        binding!!.labelText.text = getString(viewModel.getTitleResId(), *viewModel.getFormatArgs())
        // TimeUnit.SECONDS.toMinutes(300L) is 5, so the message always shows five minutes whatever
        // remainingSeconds holds.
        binding!!.hintOne.text = getString(
            viewModel.getMessageResId(),
            TimeUnit.SECONDS.toMinutes(300L)
        )
        updateResendButton()
        // The resend click dispatcher is set again on every updateViews call.
        binding!!.buttonTwo.setOnClickListener(ClickDispatchListener(this@VerifyCodeFragment, 11))
        if (remainingSeconds <= 0L) {
            resendTimer.enabled = false
            return
        }
        // Posts one runnable, one second ahead, carrying the new state and this fragment. It is
        // not posted when time has run out.
        handler.postDelayed(
            TaskRunnable(0, resendTimer, this),
            1000L,
        )
    }

    fun submitVerifyCode() {
        // Expired time reports OPERATION_OVERTIME through runApiActionOnUi, which also records it
        // in verifyCode. Otherwise the typed text goes to viewModel.onCodeChanged.
        if (remainingSeconds <= 0L) {
            binding!!.buttonThree.isEnabled = false
            runApiActionOnUi(ApiAction.DEFAULT, ErrorType.OPERATION_OVERTIME)
            return
        }
        viewModel.onCodeChanged(binding!!.inputEdit.text.toString())
    }

    fun updateResendButton() {
        // Covers four cases: styled or default colours, each either waiting or ready. Example:
        // resendIntervalSeconds of 120 gives the waiting text formatted with 120, a plain
        // typeface, the underline bit cleared with and inv(), and a disabled button. At 0 the
        // button is bold, underlined and enabled.
        loginActivity?.verifyCodeStyle?.let { style ->
            if (resendIntervalSeconds > 0) {
                binding!!.run {
                    buttonTwo.typeface = Typeface.DEFAULT
                    buttonTwo.paintFlags = buttonTwo.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    buttonTwo.text =
                        getString(R.string.loginlibrary_reSend_waitingTime_text, resendIntervalSeconds)
                    buttonTwo.setTextColor(ContextCompat.getColor(requireContext(), style.resendWaitingTextColor))
                    buttonTwo.isEnabled = false
                }
            } else {
                binding!!.run {
                    buttonTwo.typeface = Typeface.DEFAULT_BOLD
                    buttonTwo.paintFlags = buttonTwo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    buttonTwo.text = getString(R.string.loginlibrary_reSend_verifyCode_text)
                    buttonTwo.setTextColor(ContextCompat.getColor(requireContext(), style.resendTextColor))
                    buttonTwo.isEnabled = true
                }
            }
        } ?: run {
            // Without a style object the same two states use the library's own colour resources.
            if (resendIntervalSeconds > 0) {
                binding!!.run {
                    buttonTwo.typeface = Typeface.DEFAULT
                    buttonTwo.paintFlags = buttonTwo.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    buttonTwo.text =
                        getString(R.string.loginlibrary_reSend_waitingTime_text, resendIntervalSeconds)
                    buttonTwo.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.loginlibrary_reSend_verifyCode_waiting_textColor
                        )
                    )
                    buttonTwo.isEnabled = false
                }
            } else {
                binding!!.run {
                    buttonTwo.typeface = Typeface.DEFAULT_BOLD
                    buttonTwo.paintFlags = buttonTwo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    buttonTwo.text = getString(R.string.loginlibrary_reSend_verifyCode_text)
                    buttonTwo.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.loginlibrary_reSend_verifyCode_textColor
                        )
                    )
                    buttonTwo.isEnabled = true
                }
            }
        }
    }

    /**
     * showOrCreate calls this to point a reused fragment at new values.
     */
    fun updateArguments(qualifier: String, account: String, pageTitle: String?) {
        Bundle().apply {
            putString("QualifierKey", qualifier)
            putString("AccountKey", account)
            putString("Verify_Page_Title_Key", pageTitle)
        }.let {
            // This replaces the whole bundle. An instance that has already been created reads the
            // new values straight away; otherwise onCreate reads them later.
            arguments = it
            if (this::viewModel.isInitialized) {
                readArguments(it)
            }
        }
    }

    /**
     * Holds one mutable flag shared by reference. The fragment sets it false in onPause and before
     * replacing it in updateViews.
     */
    class ResendTimerState {
        var enabled: Boolean = true
    }
}
