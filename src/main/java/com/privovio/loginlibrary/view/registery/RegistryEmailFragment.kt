/*
 * Shows the email registration screen and implements VerifyCodeView, so the view model's results
 * reach the user as loading changes, error dialogs and started activities. onCreateView inflates
 * the binding, and onViewCreated applies the host activity's register style when it asks for one.
 * It then wires clicks, touch feedback and the sign-in link, and observes four view-model LiveData
 * streams for as long as the view lives. Typed email text goes into the view model's errorEvent.
 * The policy checkbox decides, through updateSendButtonEnabled, whether the next-step button is
 * enabled. onDestroyView undoes the listener and binding setup, so calls that read binding are
 * only valid between onCreateView and onDestroyView.
 */
package com.privovio.loginlibrary.view.registery

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import com.privovio.godofwealth2.view.almanac.tutorial.TutorialClickListener
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentRegistryEmailLoginlinbraryBinding
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import com.privovio.loginlibrary.view.visitbind.registery.navigateToWeb
import login.ui.styleInputBackground
import login.ApiAction
import login.ErrorType
import loginui.LoginDialogFragment
import app.login.view.VerifyCodeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.login.state.LoginInputState
import util.KeyboardUtils
import visibility.WeakViewVisibility
import app.dialog.SimpleTextWatcher

class RegistryEmailFragment :
    Fragment(),
    VerifyCodeView {

    /**
     * Resolved through Koin on first access and scoped to this fragment, so it outlives view
     * recreation.
     */
    val viewModel by viewModel<RegistryEmailViewModel>()

    internal var _binding: FragmentRegistryEmailLoginlinbraryBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView. Callbacks that may run outside
     * that window go through _binding instead.
     */
    internal val binding get() = _binding!!

    /**
     * Shared by the cellphone button's touch listener across the events of one gesture: the bounds
     * taken on ACTION_DOWN and whether the finger has since left them.
     */
    internal var touchRect: Rect? = null
    internal var isTouchMovedOut = false

    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is treated as empty text.
            val input = s?.toString().orEmpty()
            val isNotEmpty = input.isNotEmpty()
            // Only non-empty input is reported, so clearing the field posts nothing and errorEvent
            // keeps its last value.
            if (isNotEmpty) {
                viewModel.errorEvent.value = LoginInputState.InputLength(isNotEmpty)
            }
        }
    }

    private val onClickListener =
        View.OnClickListener { view ->
            when (view.id) {
                // All four login and next-step actions go to the same SwitchClickListener, which
                // receives the clicked view and so can tell them apart by id.
                R.id.next_step_button, R.id.google_sign_in_constraintLayout, R.id.fb_sign_in_constraintLayout, R.id.guest_button -> {
                    SwitchClickListener(this, 13).onClick(view)
                }

                R.id.service_license_text_textView -> {
                    // The license and privacy links open web pages whose URLs come from string
                    // resources.
                    getString(R.string.visit_bind_service_license_url).navigateToWeb(requireContext())
                }

                R.id.privacy_license_text_textView -> {
                    getString(R.string.visit_bind_user_privacy_url).navigateToWeb(requireContext())
                }
            }
        }

    private var _loadingViewState: WeakViewVisibility? = null

    /**
     * Created on first use around the current binding's loading view and cached until onCreateView
     * clears it.
     */
    internal val loadingViewState: WeakViewVisibility
        get() = _loadingViewState
            ?: WeakViewVisibility(binding.loadingInclude.root).also { _loadingViewState = it }

    override fun showLoading() {
        // Posted to the loading view's queue so the change runs on the UI thread after pending
        // layout. With no binding, nothing is posted.
        _binding?.loadingInclude?.root?.post {
            loadingViewState.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the view model unchanged, and the fragment does not act on
        // it.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun hideLoading() {
        _binding?.loadingInclude?.root?.post {
            loadingViewState.dismiss()
        }
    }

    override fun showVerifyCodeResult(status: ErrorType, action: ApiAction) {
        // Each call builds a new dialog from the status and action and shows it on the parent
        // fragment manager.
        LoginDialogFragment.DialogFactory.newInstance(
            status,
            false,
            action,
            null
        ).showError(parentFragmentManager)
    }

    override fun handleIntent(intent: Intent) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Dropped so the loading wrapper is rebuilt on the new root instead of pointing at a view
        // from a destroyed binding.
        _loadingViewState = null
        return FragmentRegistryEmailLoginlinbraryBinding.inflate(
            inflater,
            container,
            false
        ).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached before the binding is cleared, because the watcher posts to the view model and
        // the edit text goes away with the view.
        binding.registryEmailAccountEditText.removeTextChangedListener(textWatcher)
        KeyboardUtils.hideKeyboard(requireActivity())
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Custom styling applies only when the host is LoginLibraryMainActivity, its registerStyle
        // is set and useDefaultStyle is false. Otherwise the layout's own colors and drawables
        // stay.
        val parentActivity = activity as? LoginLibraryMainActivity
        parentActivity?.registerStyle?.run {
            if (!useDefaultStyle) {
                binding.run {
                    // The style fields are color resource ids, resolved here through ContextCompat
                    // against the current theme.
                    toolbarInclude.toolbarTitleTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), titleTextColor)
                    )
                    root.setBackgroundResource(backgroundResId)

                    emailAccountInputInfoTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), inputInfoTextColor)
                    )

                    registryEmailAccountEditText.setTextColor(
                        ContextCompat.getColor(requireContext(), accountTextColor)
                    )
                    registryEmailAccountEditText.setHintTextColor(
                        ContextCompat.getColor(requireContext(), accountHintTextColor)
                    )
                    styleInputBackground(registryEmailAccountEditText,
                        editTextBackgroundColor,
                        editTextBorderColor,
                        editTextBorderWidth
                    )

                    emailAccountErrorInfoTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), errorInfoTextColor)
                    )

                    goToCellphoneButton.setBackground(
                        LoginUiUtils.createButtonBackground(
                            requireContext(),
                            hintButtonStyle
                        )
                    )
                    goToCellphoneButtonInfoTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), hintButtonStyle.enableTextColor)
                    )
                    goToCellphoneButtonIconImageView.setImageResource(goToCellphoneIconResId)
                    guestButton.setBackground(
                        LoginUiUtils.createButtonBackground(
                            requireContext(),
                            guestButtonStyle
                        )
                    )
                    guestButtonTextTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), guestButtonStyle.enableTextColor)
                    )
                    guestIconImageView.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), guestIconTint)
                    )
                    // Guest button visibility is set only on the custom-style path. With the
                    // default style, the layout's visibility stands.
                    guestButtonGroup.isVisible = isGuestButtonVisible
                    otherWayInfoTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), otherWayInfoTextColor)
                    )

                    otherWayLeftDivideLineView.setBackgroundResource(otherWayDividerResId)
                    otherWayRightDivideLineView.setBackgroundResource(otherWayDividerResId)

                    // One resolved color is shared by all four pieces of the terms sentence so
                    // they read as one line.
                    val terms = ContextCompat.getColor(requireContext(), privacyTextColor)
                    privacyServiceStartTextView.setTextColor(terms)
                    serviceLicenseTextTextView.setTextColor(terms)
                    servicePrivacyAndTextView.setTextColor(terms)
                    privacyLicenseTextTextView.setTextColor(terms)

                    nextStepButton.setBackground(
                        LoginUiUtils.createButtonBackground(
                            requireContext(),
                            nextStepButtonStyle
                        )
                    )
                    nextStepButton.setTextColor(
                        LoginUiUtils.createButtonTextColor(
                            requireContext(),
                            nextStepButtonStyle
                        )
                    )

                    suggestionWordTextView.setText(suggestionWord)
                    suggestionWordTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), suggestionWordTextColor)
                    )

                    alreadyHasAccountTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), alreadyHasAccountTextColor)
                    )
                    googleSignInConstraintLayout.setBackgroundResource(
                        if (hasGoogleButtonBorder) {
                            R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                        } else {
                            R.drawable.login_library_selector_google_sign_in_light_background
                        }
                    )
                    policyApproveCheckBox.buttonTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), policyCheckBoxTint)
                    )
                }
            }
        }

        // Tapping any empty part of the root view dismisses the soft keyboard.
        view.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
        }

        val title = getString(R.string.loginlibrary_registry_email_title)

        binding.run {
            KeyboardUtils.setupToolbar(
                toolbarInclude.toolbarTitleTextView,
                parentActivity,
                toolbarInclude.toolbar,
                title,
                true
            )

            nextStepButton.setOnClickListener(onClickListener)
            googleSignInConstraintLayout.setOnClickListener(onClickListener)
            serviceLicenseTextTextView.setOnClickListener(onClickListener)
            privacyLicenseTextTextView.setOnClickListener(onClickListener)

            val loginString = getString(R.string.login_library_click_to_login)
            val accountHintTemplate = getString(
                R.string.login_library_already_has_account_click_to_login_template,
                loginString
            )
            // The link covers the first occurrence of the login word in the formatted sentence.
            // For example, if the word has 6 characters and starts at index 20, the span runs from
            // 20 up to 26.
            val startIndex = accountHintTemplate.indexOf(loginString)

            val spannableString = SpannableString(accountHintTemplate)
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Going back leaves registration for the screen before it, which is how
                        // the link reaches sign-in.
                        activity?.onBackPressed()
                    }
                },
                startIndex,
                startIndex + loginString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            alreadyHasAccountTextView.text = spannableString
            // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
            // highlight stops the tapped link from flashing a background.
            alreadyHasAccountTextView.movementMethod = LinkMovementMethod.getInstance()
            alreadyHasAccountTextView.highlightColor = Color.TRANSPARENT

            // Keeps the icon and info text drawn over the button in the button's pressed state
            goToCellphoneButton.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Bounds are in the parent's coordinates, so each touch point is
                            // shifted by v.left and v.top before the check.
                            touchRect = Rect(v.left, v.top, v.right, v.bottom)
                            isTouchMovedOut = false
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Example: for bounds 100,200 to 300,260, a move at x=250 gives 350,
                            // which lies outside, so the button counts as released for the rest of
                            // the gesture. Rect.contains also excludes the right and bottom edges.
                            if (touchRect?.contains(v.left + event.x.toInt(), v.top + event.y.toInt()) == false) {
                                isTouchMovedOut = true
                            }
                        }
                    }
                    // ACTION_UP and ACTION_CANCEL always clear the pressed look, so the children
                    // never stay pressed after the finger lifts.
                    val isPressed = !isTouchMovedOut &&
                        (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
                    goToCellphoneButtonInfoTextView.isPressed = isPressed
                    goToCellphoneButtonIconImageView.isPressed = isPressed
                    // Returning false leaves the event unconsumed, so the button still gets its
                    // normal press handling and click listener below.
                    return false
                }
            })
            fbSignInConstraintLayout.setOnClickListener(onClickListener)
            // The phone option opens the register-by-phone page over this one.
            goToCellphoneButton.setOnClickListener {
                // This button goes through TutorialClickListener rather than the shared
                // onClickListener.
                TutorialClickListener(this@RegistryEmailFragment, 7).onClick(it)
            }
            guestButton.setOnClickListener(onClickListener)
            registryEmailAccountEditText.addTextChangedListener(textWatcher)

            // A checkbox change passes no input state, so the button falls back to the text-based
            // check in updateSendButtonEnabled.
            policyApproveCheckBox.setOnCheckedChangeListener { _, isChecked ->
                updateSendButtonEnabled(isRegisterEnable = isChecked)
            }
        }

        // Every observer is bound to viewLifecycleOwner, so it stops at onDestroyView and binding
        // is not touched after the view is gone.
        viewModel.loading.observe(viewLifecycleOwner) {
            it.run {
                if (this) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }

        // Error values are handled by EmailErrorStyleHandler, which is given this fragment.
        viewModel.error.observe(viewLifecycleOwner, Observer(EmailErrorStyleHandler(this)))

        viewModel.verifyCodeRequestResult.observe(viewLifecycleOwner, ObserverDispatcher(this, 13))

        // Sign-in results go to RegistryEmailEventHandler, which is also given this fragment.
        viewModel.signInResult.observe(viewLifecycleOwner, Observer(RegistryEmailEventHandler(this)))
    }

    /**
     * Enables the next-step button only while the policy checkbox allows it. With a state, the
     * state's canSendVerifyCode decides. Without one, the current enabled flag or non-blank text
     * decides.
     */
    fun updateSendButtonEnabled(state: LoginInputState.InputLength? = null, isRegisterEnable: Boolean) {
        binding.run {
            state?.run {
                // The assignment inside run returns Unit, which is never null, so the fallback
                // below runs only when state is null.
                nextStepButton.isEnabled = canSendVerifyCode && isRegisterEnable
            } ?: run {
                // Examples: unchecked always disables. Checked with text "a@b" enables. Checked
                // with blank text leaves the button as it was, so it stays disabled if it already
                // was.
                nextStepButton.isEnabled =
                    (nextStepButton.isEnabled || registryEmailAccountEditText.text.isNotBlank()) && isRegisterEnable
            }
        }
    }
}
