/*
 * Runs the library's login screen. It inflates the layout, applies an optional custom style, and
 * fills the account and password fields from stored values or from a registration result. When the
 * login button is pressed, it hands the typed credentials to LoginViewModel. View model events and
 * state are observed for the view's lifetime through ObserveViewModelHandler and
 * SwitchingChangeObserver. The fragment is its own TextWatcher, attached in onResume and detached
 * in onPause, and the base class's login callbacks all funnel into handleLoginResult for event
 * tracking and failure reporting.
 */
package com.privovio.loginlibrary.view.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import analytics.Analytics
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.search.SearchActionListener
import databinding.FragmentLoginLoginlibraryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.LoginErrorPageEvent
import login.ApiAction
import login.ErrorType
import login.LoginMode
import login.LoginError
import login.LoginPage
import login.LoginType
import org.koin.androidx.viewmodel.ext.android.viewModel
import event.LoginErrorEvent

/**
 * Login page
 */
class LoginFragment : BaseLoginFragment(), TextWatcher {

    /**
     * The Facebook block reaches the login module through the fragment's loginActivity only when
     * it runs. If the activity or its module is null at that moment, the block does nothing.
     */
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * The Facebook sign-in of [fragment]'s login module as a coroutine block.
         */
        fun FacebookSignInTask(fragment: LoginFragment, continuation: Any?): suspend CoroutineScope.() -> Unit = {
            fragment.loginActivity?.loginModule?.fbLogin()
        }
    }

    /**
     * Holds the view binding, which is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentLoginLoginlibraryBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable while the view exists. Code that
     * may run after the view is gone reads _binding instead.
     */
    val binding get() = _binding!!

    /**
     * Koin resolves the view model lazily, on first access of this property.
     */
    val viewModel by viewModel<LoginViewModel>()

    /**
     * Both tags are assigned in onViewCreated, and only when an application context is available.
     * updateEditTextIcon compares against them whenever a style is set, so they must be
     * initialized before that happens.
     */
    lateinit var accountEditTextTag: String
    lateinit var passwordEditTextTag: String
    /**
     * Set from the stored account in onViewCreated. For example, a stored value of three spaces is
     * blank and leaves this false.
     */
    var hasAccount = false

    // Shared by the google and facebook sign in buttons
    private val onClickListener = View.OnClickListener {
        // viewLifecycleOwner exists only while the fragment has a view. Launching in that view's
        // scope means the forwarded click is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            SearchActionListener(this@LoginFragment, SearchActionListener.ACTION_THIRD_PARTY_SIGN_IN).onClick(it)
        }
    }

    override fun runApiActionOnUi(apiAction: ApiAction, code: ErrorType) {
        // Hiding the loading view goes through the view's lifecycle scope before the base class
        // handles the action. This call therefore needs the fragment to have a view at the time.
        viewLifecycleOwner.lifecycleScope.launch {
            hideLoading()
        }
        super.runApiActionOnUi(apiAction, code)
    }

    private fun handleLoginResult(
        loginModule: LoginType,
        isSuccess: Boolean,
        loginError: LoginError?,
        apiAction: ApiAction?
    ) {
        // Error events are only tracked when both the action and the error are known
        val (loginErrorEvent, loginErrorLog) = if (apiAction != null && loginError != null) {
            Pair(LoginErrorEvent(apiAction, loginError), LoginErrorPageEvent(apiAction, loginError))
        } else {
            Pair(null, null)
        }
        // The two events are built together, so either both are tracked or neither is. For
        // example, onError with a null apiAction tracks nothing but still reaches the failure
        // check below.
        loginErrorEvent?.let { Analytics.track(it) }
        loginErrorLog?.let { Analytics.track(it) }

        // Failure is reported to the flow's result listener whether or not any event was tracked.
        // Success triggers no listener call here.
        if (!isSuccess) {
            loginActivity?.loginModule?.loginFlowManager?.loginResultListener?.onLoginFailed()
        }
    }

    override fun showLoading() {
        // The change is posted to the root view's queue so it runs on the UI thread after pending
        // work. _binding is read again inside the block because the view may be destroyed between
        // posting and running.
        _binding?.loadingInclude?.root?.post {
            _binding?.loadingInclude?.root?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors showLoading. Both post to the same root view, so a show followed by a hide runs in
     * that order.
     */
    override fun hideLoading() {
        _binding?.loadingInclude?.root?.post {
            _binding?.loadingInclude?.root?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of activities started for this fragment are passed on unchanged so the view
        // model can process them.
        viewModel.onActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data
        )
    }

    private fun updateEditTextIcon(s: CharSequence?, editText: EditText) {
        val loginActivity = loginActivity
        val style = loginActivity?.loginStyle

        // A null text counts as no input.
        val hasInput = s?.isNotEmpty() ?: false
        // For the account field, text "a" selects accountInputIconRes and empty text selects
        // accountIconRes. Without a style, or for a field whose tag matches neither tag, the
        // resource is 0.
        val drawableRes = when (style) {
            null -> 0 // Default fallback
            else -> {
                when (editText.tag) {
                    accountEditTextTag -> if (hasInput) style.accountInputIconRes else style.accountIconRes
                    passwordEditTextTag -> if (hasInput) style.passwordInputIconRes else style.passwordIconRes
                    else -> 0
                }
            }
        }

        // Only the start drawable is set, and a resource of 0 removes any drawable in that
        // position.
        editText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    private fun updateLoginButton(account: Editable, password: Editable) {
        val accountIsNotEmpty = account.isNotEmpty()
        val passwordIsNotEmpty = password.isNotEmpty()
        // Any character counts as input, so a single space in each field enables the button.
        binding.loginButton.isEnabled = accountIsNotEmpty && passwordIsNotEmpty
    }

    /**
     * Only afterTextChanged does work; these two callbacks exist because TextWatcher requires
     * them.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The watcher is not told which field changed, so the focused EditText is treated as the
        // edited one and given the new text. With no focused EditText, both icons are rebuilt from
        // their own text.
        val currentFocus = loginActivity?.currentFocus as? EditText
        if (currentFocus != null) {
            updateEditTextIcon(s, currentFocus)
        } else {
            updateEditTextIcon(s = binding.accountEditText.text, editText = binding.accountEditText)
            updateEditTextIcon(
                s = binding.passwordEditText.text,
                editText = binding.passwordEditText
            )
        }

        // Set enable of button
        val accountEditable = binding.accountEditText.text
        // The button state is recomputed from both fields on every edit, not from s alone.
        val passwordEditable = binding.passwordEditText.text
        updateLoginButton(accountEditable, passwordEditable)
    }

    override fun onSuccess(
        isSuccess: Boolean,
        loginError: LoginError,
        apiAction: ApiAction
    ) {
        // onSuccess and onFailure behave identically. The isSuccess flag passed in, not the
        // callback's name, decides whether a failure is reported.
        handleLoginResult(
            loginModule = getLoginStatus(),
            isSuccess = isSuccess,
            loginError = loginError,
            apiAction = apiAction
        )
    }

    override fun onFailure(
        isSuccess: Boolean,
        loginError: LoginError,
        apiAction: ApiAction
    ) {
        handleLoginResult(
            loginModule = getLoginStatus(),
            isSuccess = isSuccess,
            loginError = loginError,
            apiAction = apiAction
        )
    }

    /**
     * Unlike the two overrides, this accepts a null error and action, in which case no event is
     * tracked.
     */
    fun onError(
        isSuccess: Boolean,
        loginError: LoginError?,
        apiAction: ApiAction?
    ) {
        handleLoginResult(
            loginModule = getLoginStatus(),
            isSuccess = isSuccess,
            loginError = loginError,
            apiAction = apiAction
        )
    }

    override fun onResume() {
        // A refusal of this page's login is shown on this page
        registerCallback()
        // Add listener to update UI
        binding.accountEditText.addTextChangedListener(this)
        binding.passwordEditText.addTextChangedListener(this)

        // Set edit text icon
        updateEditTextIcon(binding.accountEditText.text, binding.accountEditText)
        // Run once here because the watcher only reacts to later edits, not to text already in the
        // fields.
        updateEditTextIcon(binding.passwordEditText.text, binding.passwordEditText)

        // Set login button clickable
        val account = binding.accountEditText.text
        updateLoginButton(account, binding.passwordEditText.text)

        // Set account and password after register successfully
        val intent = loginActivity?.intent
        // The bundle lives in the activity's intent, so it would be applied again on every resume
        // until removed below.
        val bundle = intent?.getBundleExtra("register_success_bundle_key")

        if (bundle != null) {
            val account = bundle.getString("register_account_key", "")
            val password = bundle.getString("register_password_key", "")
            // If the account is not a String, the account field is set to empty.
            binding.accountEditText.setText((account as? String) ?: "")
            // These setText calls fire the watcher added above, so the icons and the button update
            // for the filled-in values.
            binding.passwordEditText.setText(password)

            // Because we have handled the bundle, remove it to prevent be reset while back.
            intent?.removeExtra("register_success_bundle_key")
        }

        // Check if login status is in progress
        val loginModule = this.loginActivity?.loginModule
        // Only an explicit false hides the loading view. A null module, or a login still in
        // progress, leaves it as it is.
        if (loginModule?.isLoginInProgress == false) {
            // Remove loading
            this.hideLoading()
        }

        super.onResume()
    }

    override fun onPause() {
        // Remove listener while page is not alive
        binding.accountEditText.removeTextChangedListener(this)
        binding.passwordEditText.removeTextChangedListener(this)
        super.onPause()
    }

    override fun onDestroyView() {
        // The identity check leaves loginView alone if another page has already taken it over.
        super.onDestroyView()
        // Once the page is gone, the login module's refusals go back to the activity
        loginActivity?.loginModule?.let { if (it.loginView === this) it.loginView = loginActivity }
        // After this, binding throws, which is why the posted loading changes read _binding.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentLoginLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(LoginHideKeyboardListener(this))

        // Setup third party sign in listeners
        binding.googleSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.fbSignInConstraintLayout.setOnClickListener(onClickListener)

        // When the activity has no style, or uses the default one, the layout's own look is kept
        // and all of this block is skipped.
        loginActivity?.let { activity ->
            val style = activity.loginStyle ?: return@let
            if (style.isDefaultStyle) return@let // Early return if using default style

            // Apply layout styles
            binding.apply {
                contentLayout.setBackgroundResource(style.loginBackgroundRes)
                customTopLayoutInclude.root.setBackgroundResource(style.customTopBackgroundRes)
                customTopLayoutInclude.loginCustomTopImageView.setImageResource(style.customTopImageRes)
            }

            // Apply text field styles
            applyEditTextStyle(style, binding.accountEditText)
            applyEditTextStyle(style, binding.passwordEditText)
            applyEditTextStyle(style, binding.captchaInputEditText)

            // Apply show/hide button tint
            binding.accountShowHideButton.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), style.accountShowHideButtonTint)
                )

            // Apply switch styles
            val stateListDrawable = StateListDrawable().apply {
                // The switch background is picked by state_checked. The negated attribute in the
                // second entry matches when the switch is not checked.
                addState(
                    intArrayOf(android.R.attr.state_checked),
                    ContextCompat.getDrawable(requireContext(), style.rememberPasswordCheckedRes)
                )
                addState(
                    intArrayOf(-android.R.attr.state_checked),
                    ContextCompat.getDrawable(requireContext(), style.rememberPasswordUncheckedRes)
                )
            }

            // Apply forgot password text color
            binding.forgotPasswordTextView.setTextColor(
                ContextCompat.getColor(requireContext(), style.forgotPasswordTextColor)
            )

            context?.let { nonNullContext ->
                // Apply registry and remember password colors
                binding.registryTextView.setTextColor(
                    ContextCompat.getColor(nonNullContext, style.registryTextColor)
                )
                binding.rememberPasswordInfoTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), style.rememberPasswordInfoTextColor)
                )
                binding.rememberPasswordSwitch.background = stateListDrawable

                // Apply button styles
                binding.loginButton.apply {
                    background = LoginUiUtils.createButtonBackground(
                        requireContext(),
                        style.loginButtonStyle
                    )
                    setTextColor(
                        LoginUiUtils.createButtonTextColor(
                            requireContext(),
                            style.loginButtonStyle
                        )
                    )
                }

                // mutate gives this view its own drawable state, so recoloring it does not change
                // other views loaded from the same resource. A background that is not a
                // GradientDrawable keeps its color.
                binding.loginOperationAreaView.background.mutate().let { drawable ->
                    (drawable as? GradientDrawable)?.setColor(
                        ContextCompat.getColor(requireContext(), style.operationAreaColor)
                    )
                }

                // Show page close button
                if (style.isShowPageClose) {
                    // The close button is only ever made visible here. Without the style flag, it
                    // keeps its layout visibility.
                    binding.pageCloseImageView.visibility = View.VISIBLE
                    binding.pageCloseTouchView.visibility = View.VISIBLE
                    binding.pageCloseImageView.setImageResource(style.pageCloseImageRes)
                }

                // Apply divider colors
                ContextCompat.getColor(requireContext(), style.dividerColor).let { color ->
                    binding.apply {
                        loginMethodDividerLeftView.setBackgroundColor(color)
                        loginMethodDividerTextView.setTextColor(color)
                        loginMethodDividerRightTextView.setBackgroundColor(color)
                    }
                }

                // Apply google sign in background
                binding.googleSignInConstraintLayout.setBackgroundResource(
                    if (style.isGoogleSignInWithBorder) R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                    else R.drawable.login_library_selector_google_sign_in_light_background
                )
            }
        }

        // Setup login account
        val application = loginActivity?.applicationContext
        // Field tags, the stored account and password, and their listeners are only set up when an
        // application context is available.
        if (application != null) {
            val instance = LoginPreferences.getInstance(application)

            accountEditTextTag = getString(R.string.loginlibrary_login_account_editText_tag)
            passwordEditTextTag = getString(R.string.loginlibrary_login_password_editText_tag)

            val userAccount = viewModel.utils.getUserAccount()
            val userAccountStr = ((userAccount as? String) ?: "")
            hasAccount = userAccountStr.isNotBlank()
            binding.accountEditText.setText(userAccountStr)
            binding.accountEditText.tag = accountEditTextTag

            // The key listener and the account watcher both receive this fragment. The watcher is
            // also given the stored account as read at this point.
            val accountKeyListener = LoginBackspaceKeyListener(this)
            binding.accountEditText.setOnKeyListener(accountKeyListener)

            binding.accountEditText.addTextChangedListener(LoginAccountTextWatcher(this, userAccountStr))

            var isPasswordHidden = true

            // isPasswordHidden starts as true, so the first click clears the transformation and
            // shows the password as plain text. The next click masks it again.
            val visibleListener = View.OnClickListener {
                binding.passwordEditText.let { showHideAble ->
                    if (isPasswordHidden) {
                        isPasswordHidden = false

                        // Password is visible
                        showHideAble.transformationMethod = null
                    } else {
                        isPasswordHidden = true

                        // Password is invisible
                        showHideAble.transformationMethod = PasswordTransformationMethod()
                    }
                }
            }

            // The listener is attached to accountShowHideButton, but it acts on the password
            // field.
            binding.accountShowHideButton.setOnClickListener(visibleListener)
            // The stored password is written into the field as returned. The setText calls here
            // run before onResume attaches the fragment's watcher.
            val userPassword = instance.getUserPassword()
            binding.passwordEditText.setText(userPassword)
            binding.passwordEditText.tag = passwordEditTextTag

            // Returning false leaves the keyboard's default handling of the Done action in place
            // after the simulated click.
            val actionListener = TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.loginButton.performClick()
                }
                false
            }
            binding.passwordEditText.setOnEditorActionListener(actionListener)
        }

        binding.captchaReloadImageButton.setOnClickListener {
            binding.captchaView.refreshCaptcha()
        }
        // The captcha field submits on Done just as the password field does, so the login button's
        // captcha check applies.
        binding.captchaInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.loginButton.performClick()
            }
            false
        }
        // Also computed here, so the button state is correct even when the context-dependent setup
        // above was skipped.
        updateLoginButton(binding.accountEditText.text, binding.passwordEditText.text)

        // Without an application context, everything below is skipped: the remember switch, the
        // login and navigation listeners, the start-up routing and the observers.
        val application2 = loginActivity?.applicationContext ?: return
        val prefs = LoginPreferences.getInstance(application2).getPrefs()
        // The switch defaults to checked when the preference has never been written.
        binding.rememberPasswordSwitch.isChecked = prefs.getBoolean(
            "loginLibrary_isNeedRememberPasswordKey",
            true
        )
        // Setup remember password
        binding.rememberPasswordSwitch.setOnCheckedChangeListener { _, isChecked ->
            loginActivity?.applicationContext?.let {
                // Each toggle stores the new value; apply writes it to disk asynchronously.
                LoginPreferences.getInstance(it).getPrefs().edit()
                    .putBoolean("loginLibrary_isNeedRememberPasswordKey", isChecked)
                    .apply()
            }
        }

        // The switch toggles once per finished touch. Returning true consumes every event, so the
        // text view's own click handling never sees them.
        val touchListener = View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.rememberPasswordSwitch.toggle()
            }
            true // consume the event
        }
        binding.rememberPasswordInfoTextView.setOnTouchListener(touchListener)

        // Setup login click listener
        binding.loginButton.setOnClickListener {
            // The captcha is only checked while its group is visible, and a mismatch stops the
            // login without any message from this listener.
            if (binding.captchaGroup.isVisible && !isCaptchaValid()) {
                return@setOnClickListener
            }
            // The raw field text, untrimmed, is passed to the view model.
            viewModel.login(
                account = binding.accountEditText.text.toString(),
                password = binding.passwordEditText.text.toString()
            )
        }
        binding.registryTextView.setOnClickListener {
            // Navigation to registration and to password recovery goes through the activity's
            // showFragment, with this fragment as the source.
            loginActivity?.let { LoginLibraryMainActivity.showFragment(it, this@LoginFragment, LoginPage.REGISTRY_EMAIL) }
        }
        binding.forgotPasswordTextView.setOnClickListener {
            loginActivity?.let { LoginLibraryMainActivity.showFragment(it, this@LoginFragment, LoginPage.FORGOTPASSWORD) }
        }
        binding.pageCloseTouchView.setOnClickListener {
            // The close area behaves exactly like the system back action on the activity.
            loginActivity?.onBackPressed()
        }

        val status = loginActivity?.loginAction
        val defaultType = LoginType.DEFAULT

        // The activity's loginAction decides whether this page opens a registration page, starts
        // Facebook sign-in, or just stays. Both registration paths also reset the login status to
        // DEFAULT.
        when (status) {
            LoginMode.TO_REGISTER_CELLPHONE -> {
                loginActivity?.let {
                    LoginLibraryMainActivity.showFragment(it, this@LoginFragment, LoginPage.REGISTRY_CELLPHONE)
                }

                setLoginStatus(defaultType)
            }

            LoginMode.TO_REGISTER_EMAIL -> {
                loginActivity?.let {
                    LoginLibraryMainActivity.showFragment(it, this@LoginFragment, LoginPage.REGISTRY_EMAIL)
                }

                setLoginStatus(defaultType)
            }

            LoginMode.FB_NORMAL_LOGIN -> {
                // Clicking the layout reuses the shared third-party click listener, just as a user
                // tap would.
                binding.fbSignInConstraintLayout.performClick()
            }

            else -> {
            }
        }

        // Getting ViewModel events to update UI
        viewModel.event.observe(viewLifecycleOwner, ObserveViewModelHandler(this))

        // The input check's answer starts the login, or shows why it can't
        viewModel.state.observe(viewLifecycleOwner, SwitchingChangeObserver(this, 17))
    }

    /**
     * Apply custom style to an EditText.
     *
     * @param setting the custom style to apply
     * @param editText the EditText view to style
     */
    private fun applyEditTextStyle(setting: LoginStyleSetting, editText: EditText) {
        // Apply background style if it's a GradientDrawable
        val drawable = editText.background.mutate() as? GradientDrawable
        // The background is recolored only when its mutated drawable is a GradientDrawable. The
        // stroke width comes from a dimension resource and is truncated to whole pixels.
        drawable?.apply {
            setColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), setting.editTextBackgroundColor)
                )
            )
            setStroke(
                resources.getDimension(setting.editTextStrokeWidth).toInt(),
                ContextCompat.getColor(requireContext(), setting.editTextStrokeColor)
            )
        }

        // Apply text and hint colors
        editText.setTextColor(ContextCompat.getColor(requireContext(), setting.editTextTextColor))
        // Text and hint colors are applied whatever type the background is.
        editText.setHintTextColor(ContextCompat.getColor(requireContext(), setting.editTextHintColor))
    }

    /**
     * Check if the input code matches the captcha code.
     *
     * @return true if the captcha code is valid.
     */
    fun isCaptchaValid(): Boolean {
        // An exact, case-sensitive comparison. For example, "ab12" against "AB12" fails, and so
        // does input with surrounding spaces.
        return binding.captchaInputEditText.text.toString() == binding.captchaView.captchaText
    }
}
