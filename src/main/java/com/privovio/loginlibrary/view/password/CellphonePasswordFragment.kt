/*
 * Collects a new password twice during cellphone registration and hands both entries to a
 * PasswordViewModel. onCreate picks the view model through Koin, using the argument qualifier when
 * one is given, and restores its saved state from the arguments. The view binding exists only
 * between onCreateView and onDestroyView. onResume attaches the text watchers, the Done action and
 * the back-press handler, and onPause detaches them. onViewCreated sets up the toolbar and the
 * optional register style, wires the next-step button and observes view-model events.
 * resetInputBorders clears the error state of both fields and submits them, and setErrorState
 * marks one field as failed.
 */
package com.privovio.loginlibrary.view.password

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.view.almanac.tutorial.TutorialClickListener
import com.privovio.godofwealth2.view.blessingceremony.ClickDispatcher
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import android.view.inputmethod.EditorInfo
import com.privovio.loginlibrary.view.registery.cellphone.ButtonStateCallback
import login.binding.RegistryCellphonePasswordBinding
import di.CellphoneTracker
import login.ApiAction
import login.LoginError
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.hideKeyboard
import util.KeyboardUtils

class CellphonePasswordFragment : BaseLoginFragment() {
    companion object {
        const val ZERO_CONSTANT = 0
    }

    /**
     * Null outside the view lifecycle; the methods that use binding!! assume they run only while
     * the view exists.
     */
    var binding: RegistryCellphonePasswordBinding? = null
    lateinit var viewModel: PasswordViewModel
    /**
     * Filled from the arguments in onCreate, before onViewCreated passes it to the toolbar setup;
     * it stays empty when there are no arguments.
     */
    var pageTitle = ""
    /**
     * Empty or blank selects the default view model binding instead of a qualified one.
     */
    var qualifier = ""

    // The next step button is enabled only while both password fields have text
    private val passwordTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, length: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            val binding = binding
            // Returns early once the view is gone, so a late text callback changes nothing.
            val nextButton = binding?.nextStepButton ?: return
            // Only emptiness is checked, not whether the two texts match: "abc" with "" disables
            // the button, and "abc" with "xyz" enables it.
            val isNextEnable = binding.registryPasswordEditText.text.isNotEmpty() &&
                    binding.registryPasswordAgainEditText.text.isNotEmpty()
            nextButton.isEnabled = isNextEnable
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The default "" means a missing key leaves the qualifier empty rather than null.
            qualifier = bundle.getString(
                "argument_qualifier_param",
                ""
            )
        }
        // A qualifier of "" or "  " takes the unqualified lookup; any other value is converted
        // through CellphoneTracker.toTextValue and used as the Koin qualifier.
        if (qualifier.isBlank()) {
            viewModel = getViewModel()
        } else {
            viewModel = getViewModel<PasswordViewModel>(CellphoneTracker.toTextValue(qualifier))
        }
        // This block has to follow the view model assignment, because restoreState needs viewModel
        // to be initialised.
        if (bundle != null) {
            // 設定 page title
            pageTitle = bundle.getString(
                "argument_page_title",
                ""
            )

            // restore view model state
            val stateBundle = bundle.getBundle("argument_bundle")
            if (stateBundle != null) {
                viewModel.restoreState(stateBundle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return RegistryCellphonePasswordBinding.inflate(
            inflater,
            container,
            false
        ).also { this.binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy isn't retained by the fragment.
        binding = null
    }

    override fun onPause() {
        val bindingNonNull = binding!!
        // Removing here matches the adding in onResume, so each resume leaves exactly one watcher
        // on each field instead of stacking them.
        bindingNonNull.registryPasswordEditText.removeTextChangedListener(passwordTextWatcher)
        bindingNonNull.registryPasswordAgainEditText.removeTextChangedListener(passwordTextWatcher)
        // Clears the activity's back-press handler so it no longer points at this paused fragment.
        loginActivity?.backPressHandler = null
        activity?.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        val bindingNonNull = binding!!
        bindingNonNull.registryPasswordEditText.addTextChangedListener(passwordTextWatcher)
        bindingNonNull.registryPasswordAgainEditText.addTextChangedListener(passwordTextWatcher)
        // Returning true consumes only IME_ACTION_DONE; any other action returns false and keeps
        // its default handling.
        bindingNonNull.registryPasswordAgainEditText.setOnEditorActionListener { _, actionId, _ ->
            // Done on the second field submits, as the next-step button does.
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) resetInputBorders() }
        }
        // closeRegistry later sets this callback's flag to false before it triggers the back
        // press.
        loginActivity?.backPressHandler = ButtonStateCallback(GiveUpClickHandler(this))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener(ClickDispatcher(this, 6))
        binding!!.apply {
            val toolbar = toolbarInclude.toolbar
            val hostActivity = loginActivity
            KeyboardUtils.setupToolbar(
                toolbarInclude.toolbarTitleTextView,
                hostActivity,
                toolbar,
                pageTitle,
                true
            )
            // The button label comes from the view model's getTitleRes rather than from the
            // layout.
            nextStepButton.text = getString(viewModel.getTitleRes())
        }

        // Custom styling runs only when a register style exists and useDefaultStyle is false;
        // otherwise the layout defaults stay.
        loginActivity?.registerStyle?.let { style ->
            if (!style.useDefaultStyle) {
                binding!!.apply {
                    root.setBackgroundResource(style.backgroundResId)
                    toolbarInclude.toolbarTitleTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), style.titleTextColor)
                    )
                    applyTextColors(registryPasswordEditText, style)
                    applyTextColors(registryPasswordAgainEditText, style)

                    // mutate() keeps the colour change from reaching other views that share the
                    // drawable's state, and a background that isn't a GradientDrawable is skipped
                    // without error.
                    val backgroundColor = ContextCompat.getColor(requireContext(), style.backgroundColor)
                    (registryPasswordEditText.background.mutate() as? GradientDrawable)?.setColor(backgroundColor)
                    (registryPasswordAgainEditText.background.mutate() as? GradientDrawable)?.setColor(backgroundColor)

                    applyStrokeStyle(registryPasswordEditText)
                    applyStrokeStyle(registryPasswordAgainEditText)

                    val errorColor = ContextCompat.getColor(requireContext(), style.errorInfoTextColor)
                    passwordAgainErrorInfoTextView.setTextColor(errorColor)
                    passwordErrorInfoTextView.setTextColor(errorColor)
                    // Button and info-text styling is skipped when the fragment has no context.
                    context?.let {
                        nextStepButton.background = LoginUiUtils.createButtonBackground(it, style.buttonStyle)
                        nextStepButton.setTextColor(LoginUiUtils.createButtonTextColor(it, style.buttonStyle))

                        val infoTextColor = ContextCompat.getColor(requireContext(), style.inputInfoTextColor)
                        passwordInputInfoTextView.setTextColor(infoTextColor)
                        passwordAgainInputInfoTextView.setTextColor(infoTextColor)
                    }
                }
            }
        }

        binding!!.nextStepButton.setOnClickListener(
            TutorialClickListener(
                this,
                6
            )
        )

        // Using viewLifecycleOwner removes the observer when the view is destroyed, so events
        // never reach a null binding.
        viewModel.events.observe(viewLifecycleOwner, PasswordEventHandler(this))
    }

    /**
     * Without a style, the stroke falls back to a transparent colour and the library's default
     * border width.
     */
    fun applyStrokeStyle(view: View) {
        val style = loginActivity?.registerStyle
        val strokeColorRes = style?.editTextBorderColor ?: android.R.color.transparent
        val strokeWidthRes = style?.editTextBorderWidth ?: R.dimen.loginlibrary_editText_borderWidth

        // Callers pass EditTexts, which are TextViews, so the cast holds for them.
        LoginUiUtils.applyStrokeColor(
            resources,
            requireContext(),
            view as TextView,
            strokeColorRes,
            strokeWidthRes
        )
    }

    /**
     * The password fields reuse the style's account text and hint colours.
     */
    fun applyTextColors(editText: EditText, style: RegisterStyleSetting) {
        editText.setTextColor(ContextCompat.getColor(requireContext(), style.accountTextColor))
        editText.setHintTextColor(ContextCompat.getColor(requireContext(), style.accountHintTextColor))
    }

    fun closeRegistry() {
        (loginActivity?.backPressHandler as? ButtonStateCallback)?.callback = false
        loginActivity?.onBackPressed()
    }

    /**
     * The listener's onRegisterCancel is called only when loginError is non-null and isVisible is
     * false; for example, isVisible=false with an error notifies the listener, and isVisible=true
     * does nothing.
     */
    fun handleRegisterResult(isVisible: Boolean, loginError: LoginError?) {
        loginError ?: return
        if (isVisible) return
        loginActivity?.loginModule?.loginResultHolder?.listener?.onRegisterCancel()
    }

    /**
     * Same as resetInputBorders, including the submission to the view model.
     */
    fun submit() = resetInputBorders()

    /**
     * Clears the error state of both password fields and submits them to the view model.
     */
    fun resetInputBorders() {
        binding!!.apply {
            passwordErrorInfoTextView.visibility = View.GONE
            // A fresh tinted background replaces any error stroke left by setErrorState, and
            // applyStrokeStyle then draws the normal border on that new drawable, so the order of
            // these two calls matters.
            registryPasswordEditText.background = LoginUiUtils.createTintedBackground(
                requireContext(),
                R.drawable.shape_edittext_normal_background,
                loginActivity?.registerStyle?.backgroundColor ?: android.R.color.white
            )
            applyStrokeStyle(registryPasswordEditText)

            passwordAgainErrorInfoTextView.visibility = View.GONE
            registryPasswordAgainEditText.background = LoginUiUtils.createTintedBackground(
                requireContext(),
                R.drawable.shape_edittext_normal_background,
                loginActivity?.registerStyle?.backgroundColor ?: android.R.color.white
            )
            applyStrokeStyle(registryPasswordAgainEditText)

            val password1 = registryPasswordEditText.text.toString()
            val password2 = registryPasswordAgainEditText.text.toString()
            // Qualified because the apply receiver is the binding; the view model receives both
            // raw texts, with no comparison made here.
            this@CellphonePasswordFragment.viewModel.finishPassword(password1, password2)
        }
    }

    /**
     * Shows the given info text and draws the field's border in the error color.
     */
    fun setErrorState(infoTextView: TextView?, editText: EditText?) {
        infoTextView?.visibility = View.VISIBLE
        // If the background isn't a GradientDrawable, the info text is still shown but the border
        // is left unchanged.
        val background = (editText?.background?.mutate() as? GradientDrawable) ?: return
        val style = loginActivity?.registerStyle
        val backgroundColor =
            style?.let { ContextCompat.getColor(requireContext(), it.backgroundColor) } ?: Color.WHITE
        background.setColor(backgroundColor)
        // toInt truncates the dimension, so 1.5 px becomes a 1 px stroke.
        val strokeWidth = resources.getDimension(R.dimen.loginlibrary_editText_error_border_width).toInt()
        val strokeColor = loginActivity?.registerStyle?.errorBorderColor // 使用 errorBorderColor
            ?: R.color.loginlibrary_editText_error_color
        background.setStroke(
            strokeWidth,
            ContextCompat.getColor(requireContext(), strokeColor)
        )
    }

    /**
     * Success, failure and retry all go through the same handleRegisterResult check, so apiAction
     * has no effect here.
     */
    override fun onSuccess(isVisible: Boolean, loginError: LoginError, apiAction: ApiAction) {
        handleRegisterResult(isVisible, loginError)
    }

    override fun onFailure(isVisible: Boolean, loginError: LoginError, apiAction: ApiAction) {
        handleRegisterResult(isVisible, loginError)
    }

    override fun onRetry(isVisible: Boolean, loginError: LoginError, apiAction: ApiAction) {
        handleRegisterResult(isVisible, loginError)
    }
}
