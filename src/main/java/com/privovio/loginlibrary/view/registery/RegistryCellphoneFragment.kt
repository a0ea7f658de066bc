/*
 * Runs the registration screen where the user types a cellphone number and picks a country code
 * before moving on. onCreateView binds PasswordFormBinding, and onViewCreated applies an optional
 * registerStyle, wires the click handlers, builds the "already has an account" link and fills the
 * country-code spinner from two parallel resource arrays. Text edits feed updateNextButtonState,
 * which keeps the tertiary button enabled only while the number field is non-empty and the
 * agreement box is checked. The action button shows the loading header and passes the number and
 * selected code to the view model's preCheck, and the verifyCodeStates observer hides that header
 * again. The binding lives from onCreateView to onDestroyView, and the text watcher is attached in
 * onResume and detached in onPause.
 */
package com.privovio.loginlibrary.view.registery

import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.privovio.godofwealth2.view.almanac.AlmanacClickDispatcher
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.visitbind.registery.navigateToWeb
import app.ui.IconArrayAdapter
import login.binding.PasswordFormBinding
import extension.formatCellphoneNumber
import login.ApiAction
import login.LoginError
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.KeyboardUtils

/**
 * 註冊帳號輸入手機號碼
 */
class RegistryCellphoneFragment : BaseLoginFragment(),
    AdapterView.OnItemSelectedListener,
    TextWatcher {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes it is called
     * only between those two points.
     */
    internal var binding: PasswordFormBinding? = null

    val viewModel: RegistryCellphoneViewModel by viewModel()
    /**
     * Filled in onViewCreated from actionButton's edges, in its parent's coordinates; nothing in
     * this class reads it or touchInside afterwards.
     */
    var touchBounds: Rect? = null
    var touchInside = false

    /**
     * The views sharing this listener, the Facebook entry among them, hand on to
     * AlmanacClickDispatcher kind 10.
     */
    private val onClickListener = View.OnClickListener { clickedView ->
        AlmanacClickDispatcher(this, 10).onClick(clickedView)
    }

    /**
     * The result needs both conditions: empty text with the box checked gives false, "0912" with
     * the box unchecked gives false, and "0912" with it checked gives true. Called from
     * afterTextChanged, onResume, the spinner's posted runnable and the verifyCodeStates observer.
     */
    fun updateNextButtonState() {
        val length = binding!!.inputEdit.length()
        val enabled = if (length > 0 && binding!!.agreeCheckBox.isChecked) {
            true
        } else false
        binding!!.tertiaryButton.isEnabled = enabled
    }

    private fun handleRegisterResult(isSuccess: Boolean, error: LoginError?) {
        // Only acts when an error is given and isSuccess is false. A status of 1 reports
        // onRegisterCancel. Any other status, including the 0 used when no result holder exists,
        // reports nothing.
        if (error == null) return
        if (isSuccess.not()) {
            val loginStatus = loginActivity?.loginModule?.loginResultHolder?.status ?: 0
            val listener = loginActivity?.loginModule?.loginResultHolder?.listener
            if (loginStatus == 1) {
                listener?.onRegisterCancel()
            }
        }
    }

    /**
     * Without a registerStyle the border falls back to transparent and the library's default
     * width; the view must be a TextView, because the cast is unchecked.
     */
    fun applyEditTextStyle(view: View) {
        val styles = loginActivity?.registerStyle
        val borderColorResId = styles?.editTextBorderColor ?: android.R.color.transparent
        val borderWidthResId = styles?.editTextBorderWidth ?: R.dimen.loginlibrary_editText_borderWidth
        LoginUiUtils.applyStrokeColor(
            resources,
            requireContext(),
            view as TextView,
            borderColorResId,
            borderWidthResId,
        )
    }

    /**
     * Calls super first, then hands every result this fragment receives to the view model
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The button state is computed from the text as typed, before the formatter rewrites it.
     */
    override fun afterTextChanged(s: Editable?) {
        updateNextButtonState()

        // The watcher is removed while formatCellphoneNumber edits the field, so that its own
        // changes do not call afterTextChanged again and recurse; it is attached again right
        // after.
        binding!!.inputEdit.removeTextChangedListener(this)
        binding!!.inputEdit.formatCellphoneNumber()
        binding!!.inputEdit.addTextChangedListener(this)
    }

    /**
     * No-op, required by TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_registry_cellphone_loginlibrary,
            container,
            false
        )
        // The inflated layout must contain every view PasswordFormBinding expects; the returned
        // root is the view just inflated.
        binding = PasswordFormBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding stops it holding the destroyed view; posted runnables below check
        // for null before touching it.
        binding = null
    }

    /**
     * The icon comes from the same index of the drawables array as the selected code, so that
     * array must stay parallel to the country codes. The text colour is countryCodeTextColor, or
     * the library default when no style is set. The TypedArray is recycled once the drawable is
     * read.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val attrs: TypedArray = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawable = attrs.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        val styles = loginActivity?.registerStyle
        val color = styles?.countryCodeTextColor ?: R.color.loginlibrary_countryCode_spinner_textColor
        val textColor = ContextCompat.getColor(requireContext(), color)
        (view as? TextView)?.setTextColor(textColor)
        attrs.recycle()
    }

    /**
     * No-op; the last selection keeps its icon and colour.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping empty space on the screen hides the soft keyboard.
        view.setOnClickListener {
            activity?.let(KeyboardUtils::hideKeyboard)
        }
        val title = getString(R.string.loginlibrary_registry_cellphone_title)
        KeyboardUtils.setupToolbar(
            binding!!.navBarInclude.toolbarTitleTextView,
            loginActivity,
            binding!!.navBarInclude.toolbar,
            title,
            true
        )

        val styles = loginActivity?.registerStyle
        // Custom colours and backgrounds apply only when a style exists and useDefaultStyle is
        // false; otherwise the views keep their layout appearance.
        if (null != styles && !styles.useDefaultStyle) {
            binding!!.navBarInclude.toolbarTitleTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    styles.titleTextColor
                )
            )
            val bgColorResId = styles.backgroundResId
            binding!!.footerLayout.setBackgroundResource(bgColorResId)
            val resId = styles.countryCodeDividerResId
            binding!!.captionText.setBackgroundResource(resId)
            val noticeFourTextColorResId = styles.inputInfoTextColor
            binding!!.labelFour
                .setTextColor(
                    ContextCompat.getColor(requireContext(), noticeFourTextColorResId)
                )
            val inputEdit = binding!!.inputEdit
            val textColor = ContextCompat.getColor(requireContext(), styles.accountTextColor)
            inputEdit
                .setTextColor(textColor)
            val hintColor = ContextCompat.getColor(requireContext(), styles.accountHintTextColor)
            inputEdit
                .setHintTextColor(hintColor)
            // 邊框 bgColor
            val drawable = binding!!.labelTwo.background.mutate()
            (drawable as? GradientDrawable)?.setColor(
                ContextCompat.getColor(requireContext(), styles.editTextBackgroundColor)
            )
            binding!!.labelTwo.let(::applyEditTextStyle)
            val labelThreeTextColor = ContextCompat.getColor(requireContext(), styles.errorInfoTextColor)
            binding!!.labelThree.setTextColor(labelThreeTextColor)
            // goToEmailButtonStyle styles actionButton, and its enabled text colour later colours
            // captionTwo; guestButtonStyle likewise styles secondaryButton and headingText.
            val nextButtonStyle = styles.goToEmailButtonStyle
            val nextButtonBackground = LoginUiUtils.createButtonBackground(requireContext(), nextButtonStyle)
            binding!!.actionButton.background = nextButtonBackground
            val fbButtonStyle = styles.guestButtonStyle
            val fbButtonBackground =
                LoginUiUtils.createButtonBackground(requireContext(), fbButtonStyle)
            binding!!.secondaryButton.background = fbButtonBackground
            val fbButtonTextColor = ContextCompat.getColor(
                requireContext(),
                fbButtonStyle.enableTextColor
            )
            binding!!.headingText.setTextColor(fbButtonTextColor)
            val iconColorStateList = ContextCompat.getColor(
                requireContext(),
                styles.guestIconTint
            ).let { ColorStateList.valueOf(it) }
            binding!!.bannerImage.imageTintList = iconColorStateList
            val nextButtonTextColor =
                ContextCompat.getColor(requireContext(), nextButtonStyle.enableTextColor)
            binding!!.captionTwo.setTextColor(nextButtonTextColor)
            // GONE also removes the group's space from the layout when the guest button is not
            // wanted.
            binding!!.groupView.visibility = if (styles.isGuestButtonVisible) View.VISIBLE else View.GONE
            binding!!.iconImage.setImageResource(styles.goToCellphoneIconResId)
            val descriptionTextColor = ContextCompat.getColor(requireContext(), styles.otherWayInfoTextColor)
            binding!!.descriptionText.setTextColor(descriptionTextColor)
            val dividerResId = styles.otherWayDividerResId
            binding!!.divider1.setBackgroundResource(dividerResId)
            binding!!.divider2.setBackgroundResource(dividerResId)
            // The also block receives the resolved colour int and applies it to four views at
            // once.
            val noticeTwoTextColor = ContextCompat
                .getColor(requireContext(), styles.privacyTextColor)
                .also {colorResId ->
                    binding!!.noticeTwo.setTextColor(colorResId)
                    binding!!.valueOne.setTextColor(colorResId)
                    binding!!.valueTwo.setTextColor(colorResId)
                    binding!!.noticeText.setTextColor(colorResId)
                }
            binding!!.valueThree.text = styles.suggestionWord
            val valueThreeTextColor = ContextCompat.getColor(requireContext(), styles.suggestionWordTextColor)
            binding!!.valueThree.setTextColor(valueThreeTextColor)
            val labelOneTextColor = ContextCompat.getColor(requireContext(), styles.alreadyHasAccountTextColor)
            binding!!.labelOne.setTextColor(labelOneTextColor)
            // hasGoogleButtonBorder chooses between the bordered and borderless selector for
            // contentLayout.
            val entryLayoutBgRes = if (styles.hasGoogleButtonBorder) {
                R.drawable.login_library_selector_google_sign_in_light_background_with_boder
            } else {
                R.drawable.login_library_selector_google_sign_in_light_background
            }
            binding!!.contentLayout.setBackgroundResource(entryLayoutBgRes)
            val checkedBox = ContextCompat.getColor(requireContext(), styles.policyCheckBoxTint)
            binding!!.agreeCheckBox
                .let { it.buttonTintList = ColorStateList.valueOf(checkedBox) }
            val secondaryBtnStyle = styles.nextStepButtonStyle
            val tertiaryButtonBackground =
                LoginUiUtils.createButtonBackground(requireContext(), secondaryBtnStyle)
            // The next-step style gives the tertiary button both its background and a text colour
            // made for it.
            with(binding!!.tertiaryButton) {
                background = tertiaryButtonBackground
                setTextColor(
                    LoginUiUtils.createButtonTextColor(requireContext(), secondaryBtnStyle)
                )
            }
        }

        // Five views share one listener, so a click on any of them goes to the same dispatcher
        // with the clicked view.
        binding!!.tertiaryButton.setOnClickListener(onClickListener)
        binding!!.contentLayout.setOnClickListener(onClickListener)
        binding!!.cardLayout.setOnClickListener(onClickListener)
        binding!!.noticeText.setOnClickListener(onClickListener)
        binding!!.secondaryButton.setOnClickListener(onClickListener)

        val clickToLoginText = getString(R.string.login_library_click_to_login)
        val result = getString(
            R.string.login_library_already_has_account_click_to_login_template,
            clickToLoginText
        )
        // The template must contain the inserted text. For a result "Already have an account? Log
        // in" with "Log in" inserted, indexOf gives 25 and the span covers 25 to 31. Without a
        // match, indexOf returns -1 and setSpan rejects the negative start.
        val indexOfClickToLogin = result.indexOf(clickToLoginText)
        val spannable = SpannableString(result)
        spannable.setSpan(
            HasAccountClickableSpan(this),
            indexOfClickToLogin,
            indexOfClickToLogin + clickToLoginText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.labelOne.setText(spannable)
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // removes the tint it would otherwise draw while pressed.
        binding!!.labelOne.movementMethod = LinkMovementMethod.getInstance()
        binding!!.labelOne.highlightColor = Color.TRANSPARENT
        // valueOne opens the service licence URL in a web view.
        binding!!.valueOne.setOnClickListener {
            getString(R.string.visit_bind_service_license_url).navigateToWeb(requireContext())
        }

        //====================================================
        // Prepare cellphone countryCode
        //====================================================
        val countryCodes: Array<String> =
            resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)
        // Entries whose drawable is null are skipped, so the list can be shorter than
        // countryCodes, and each icon after a gap moves to an earlier index.
        val attrs: TypedArray = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawables: ArrayList<Drawable> = ArrayList<Drawable>()
        for (i in countryCodes.indices) {
            val drawable: Drawable? = attrs.getDrawable(i)
            if (drawable != null) {
                drawables.add(drawable)
            }
        }
        // Recycled after the loop, since nothing else reads the array.
        attrs.recycle()
        val adapter: ArrayAdapter<String> = IconArrayAdapter(
            requireContext(),
            R.layout.textview_countrycode_spinner_item_loginlibrary,
            countryCodes,
            drawables
        )
        adapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding!!.regionSpinner.adapter = adapter
        binding!!.regionSpinner.onItemSelectedListener = this
        // The posted runnable runs after the spinner's pending layout and selection; the null
        // check covers a view destroyed before it runs.
        binding!!.regionSpinner.post {
            if (binding != null) this.updateNextButtonState()
        }
        // With only one country code there is nothing to choose, so the spinner is disabled.
        if (countryCodes.size == 1) {
            binding!!.regionSpinner.isEnabled = false
        }

        val borders: Rect = Rect(
            binding!!.actionButton.left,
            binding!!.actionButton.top,
            binding!!.actionButton.right,
            binding!!.actionButton.bottom
        )
        touchBounds = borders
        binding!!.actionButton.setOnTouchListener(RegistryTouchListener(this))
        binding!!.actionButton.setOnClickListener {
            activity?.let(KeyboardUtils::hideKeyboard)

            val cellphoneNumber = binding?.inputEdit?.text.toString()
            // If the binding or spinner is null, the index falls back to NO_VALUE, which is the
            // first code in the array.
            val ccode = resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)[
                binding?.regionSpinner?.selectedItemPosition
                    ?: NO_VALUE
            ]

            // Loading is shown before the check starts and stays until verifyCodeStates emits.
            showLoading()
            viewModel.preCheck(
                cellphoneNumber = cellphoneNumber,
                countryCode = ccode
            )
        }
        binding!!.agreeCheckBox.setOnCheckedChangeListener(
            RegistryCheckedChangeListener(this)
        )

        // Two observers share this LiveData: this one hides the loading header and refreshes the
        // button, and the next hands each value to ObserverDispatcher kind 12.
        viewModel.verifyCodeStates.observe(viewLifecycleOwner) {
            hideLoading()
            updateNextButtonState()
        }
        viewModel.verifyCodeStates.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))

        // A Google sign-in result only hides the loading header here.
        viewModel.googleSignInStates.observe(viewLifecycleOwner) {
            hideLoading()
        }
    }

    /**
     * Posting makes the visibility change run on the view's message queue; the runnable checks the
     * binding again, since the view may be gone by then.
     */
    override fun hideLoading() {
        binding?.headerInclude?.root?.post {
            binding?.headerInclude?.root?.visibility = View.GONE
        }
    }

    /**
     * Uses the same posted, null-checked pattern as hideLoading, but shows the header.
     */
    override fun showLoading() {
        binding?.headerInclude?.root?.post {
            binding?.headerInclude?.root?.visibility = View.VISIBLE
        }
    }

    /**
     * Removing the watcher here pairs with adding it in onResume, so the field never holds two
     * copies of it.
     */
    override fun onPause() {
        binding!!.inputEdit.removeTextChangedListener(this)

        val activity = activity ?: return
        KeyboardUtils.hideKeyboard(activity)
        super.onPause()
    }

    override fun onResume() {
        // Added again on every resume to pair with onPause; the editor action listener is replaced
        // each time with a new RegistryEditorActionListener.
        binding!!.inputEdit.addTextChangedListener(this)

        binding!!.inputEdit.setOnEditorActionListener(RegistryEditorActionListener(this))

        // Refreshed because the text or checkbox may have changed while the screen was paused.
        updateNextButtonState()
        super.onResume()
    }

    /**
     * onSuccess, onFailure and onRetry all route to handleRegisterResult, which decides from
     * isSuccess and the error rather than from which callback fired.
     */
    override fun onSuccess(isSuccess: Boolean, error: LoginError, action: ApiAction) {
        handleRegisterResult(isSuccess, error)
    }

    override fun onFailure(isSuccess: Boolean, error: LoginError, action: ApiAction) {
        handleRegisterResult(isSuccess, error)
    }

    override fun onRetry(isSuccess: Boolean, error: LoginError, action: ApiAction) {
        handleRegisterResult(isSuccess, error)
    }

    companion object {
        /**
         * Spinner index used when no selected position can be read; it picks the first country
         * code.
         */
        const val NO_VALUE = 0
    }
}
