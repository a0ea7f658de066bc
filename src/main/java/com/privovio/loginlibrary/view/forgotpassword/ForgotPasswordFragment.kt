/*
 * Runs the forgot-password screen, where the user picks an email or a cellphone tab, fills in the
 * matching field and sends a request for a verification code. onViewCreated builds the tabs and
 * the country-code spinner from resource arrays, applies the login activity's forgot-password
 * style when it is not the default, and wires the listeners and view-model observers. The tab
 * callbacks show one input, hide the other, recolor the tab text and record selectedTab, which
 * onClick later reads to choose between requestByCellphone and requestByEmail. Result callbacks
 * forward to the login module's forgot-password listener. binding is set only from onCreateView
 * until onDestroyView, and the text watchers are attached only between onResume and onPause.
 */
package com.privovio.loginlibrary.view.forgotpassword

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.google.android.material.tabs.TabLayout
import util.KeyboardUtils
import login.binding.AccountFormBinding
import login.ErrorType
import login.ApiAction
import login.LoginError
import login.LoginType
import androidx.lifecycle.Observer
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.loginlibrary.util.LoginUiUtils.isValidEmail
import com.privovio.loginlibrary.util.LoginUiUtils.isValidPhone
import app.ui.IconArrayAdapter
import extension.moveCursorToEnd
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 忘記密碼 fragment
 */
internal class ForgotPasswordFragment : BaseLoginFragment() , TabLayout.OnTabSelectedListener,AdapterView.OnItemSelectedListener, TextWatcher,View.OnClickListener {

    /**
     * 忘記密碼 viewModel
     */
    private val viewModel by viewModel<ForgotPasswordViewModel>()

    /**
     * viewBinding
     */
    internal var binding: AccountFormBinding? = null

    /**
     * 透過信箱發送驗證碼的tab tag
     */
    private lateinit var emailTag:String

    /**
     * 透過手機發送驗證碼的tab tag
     */
    private lateinit var cellphoneTag:String

    /**
     * 目前選取的tab
     */
    private var selectedTab:TabLayout.Tab? = null

    /**
     * Forwards to notifyResultListener together with the current status from getLoginStatus.
     */
    override fun onSuccess(isFirstTimeLogin: Boolean,
                           error: LoginError,
                           action: ApiAction) {
        // The listener call in notifyResultListener takes no arguments, so none of these values
        // reach the listener.
        notifyResultListener(getLoginStatus(),isFirstTimeLogin,error)
    }

    /**
     * Despite the method name, isSuccess decides the flow: on success of either forgot-password
     * action the screen leaves, and every call then notifies the listener.
     */
    override fun onFailure(isSuccess: Boolean,
                           error: LoginError,
                           action: ApiAction) {
        // A failed request, or a successful request for any other action, leaves the screen in
        // place.
        if (isSuccess) {
            when(action){
                ApiAction.FORGOT_PASSWORD_CELLPHONE,
                ApiAction.FORGOT_PASSWORD_EMAIL -> {
                    // Pops the activity's back stack to close this screen; nothing is popped when
                    // the fragment is not attached to an activity.
                    this.activity?.supportFragmentManager?.popBackStack()
                }
                else -> {}
            }
        }
        // Runs after any pop, so the listener is notified whether or not the screen closed.
        notifyResultListener(getLoginStatus(),isSuccess,error)
    }

    /**
     * Treated the same as onSuccess: only the listener is notified.
     */
    override fun onRetry(isFirstTimeLogin: Boolean,
                                error: LoginError,
                                action: ApiAction) {
        // A retry neither pops the back stack nor changes the inputs.
        notifyResultListener(getLoginStatus(),isFirstTimeLogin,error)
    }

    /**
     * Every step of the chain is null-safe, so a missing activity, module or listener silently
     * skips the callback.
     */
    private fun notifyResultListener(platformType: LoginType,
                                     isFirstTimeLogin: Boolean,
                                     error: LoginError?){
        loginActivity?.loginModule?.forgotPasswordListener?.onForgotPasswordResult()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it; the fragment manager adds it to container.
        val view = inflater.inflate(R.layout.fragment_forgorpassword_loginlibrary, container, false)

        // Every later binding!! depends on this assignment, so binding is usable only between this
        // point and onDestroyView.
        binding = AccountFormBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding drops the view references; any binding!! reached after this, such
        // as a late posted block, throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view hands its touches to a listener that receives this fragment.
        view.setOnTouchListener(ForgotPasswordHideKeyboardListener(this@ForgotPasswordFragment))

        val titleString = getString(R.string.loginlibrary_forgotPassword_title_text)
        val activity = loginActivity
        KeyboardUtils.setupToolbar(
            toolbarTitleTextView = binding!!.toolbarInclude.toolbarTitleTextView,
            loginMainActivity = activity,
            toolbar = binding!!.toolbarInclude.toolbar,
            title = titleString,
            isNavigationIconVisible = true
        )

        // Styling is applied only when the activity provides a style whose useDefaultStyle is
        // false; otherwise the layout's own colors remain.
        loginActivity?.forgotPasswordStyle?.let { newStyle ->
            if(newStyle.useDefaultStyle.not()){

                // The style fields are resource ids, so each one is resolved through
                // ContextCompat.getColor or resources before use.
                binding!!.formLayout.setBackgroundResource(newStyle.formBackgroundRes)

                binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(ContextCompat.getColor(requireContext(),newStyle.titleTextColor))

                binding!!.pageInfoTextView.setTextColor(ContextCompat.getColor(requireContext(),newStyle.pageInfoTextColor))

                binding!!.forgotPasswordTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(),newStyle.tabIndicatorColor))
                // mutate() gives this view its own drawable state, so recoloring does not spread
                // to other views sharing the same background; a background that is not a
                // GradientDrawable is skipped.
                val tabBackground = (binding!!.forgotPasswordTabLayout.background.mutate() as? GradientDrawable)
                tabBackground?.setColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),newStyle.tabBackgroundColor)))
                // getDimension returns pixels as a float; toInt() truncates, so a 1.5px border
                // becomes 1px.
                tabBackground?.setStroke( resources.getDimension(newStyle.tabBorderWidth).toInt(),ColorStateList.valueOf(ContextCompat.getColor(requireContext(),newStyle.tabBorderColor)))
                // Posted so the loop runs after the tab views have been laid out, when their child
                // views can be looked up.
                binding!!.forgotPasswordTabLayout.post {
                    for (i in 0 until binding!!.forgotPasswordTabLayout.tabCount) {
                        val parent = binding!!.forgotPasswordTabLayout.parent as ViewGroup
                        val tabView = parent.getChildAt(i)
                        val tabTextViewId = ContextCompat.getColor(requireContext(),newStyle.tabTextColor)
                        val tabTextView = tabView.findViewById<TextView>(android.R.id.text1)
                        tabTextView?.setTextColor(tabTextViewId)
                    }
                }

                // Both inputs get the same text and hint colors, whichever tab is visible.
                applyInputColors(binding!!.forgotPasswordEmailEditText,newStyle)
                applyInputColors(binding!!.forgotPasswordCellphoneEditText,newStyle)

                // Only the email field's own background is filled here; the cellphone field's fill
                // goes on its separate background view below.
                val inputBgColor = (binding!!.forgotPasswordEmailEditText.background.mutate() as? GradientDrawable)
                inputBgColor?.setColor(ContextCompat.getColor(requireContext(),newStyle.inputBackgroundColor))

                LoginUiUtils.applyStrokeColor(resources,requireContext(),binding!!.forgotPasswordEmailEditText,newStyle.strokeColor,newStyle.strokeWidth)

                // The cellphone row draws its fill and stroke on this background view, mutated for
                // the same reason as the tab background.
                val bgColor = (binding!!.forgotPasswordCellphoneEditTextBackgroundTextView.background.mutate() as? GradientDrawable)
                bgColor?.setColor(ContextCompat.getColor(requireContext(),newStyle.inputBackgroundColor))

                LoginUiUtils.applyStrokeColor(resources,requireContext(),binding!!.forgotPasswordCellphoneEditTextBackgroundTextView,newStyle.strokeColor,newStyle.strokeWidth)

                binding!!.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(newStyle.titleBackgroundRes)

                // Background and text colors of the send button both come from the same
                // buttonStyle.
                binding!!.sendRequestButton.background = LoginUiUtils.createButtonBackground(requireContext(),newStyle.buttonStyle)
                binding!!.sendRequestButton.setTextColor(LoginUiUtils.createButtonTextColor(requireContext(),newStyle.buttonStyle))
            }
        }

        // Each field gets its own editor-action listener that receives this fragment.
        binding!!.forgotPasswordEmailEditText.setOnEditorActionListener(ForgotPasswordEditorActionListener(this, 0))
        binding!!.forgotPasswordCellphoneEditText.setOnEditorActionListener(ForgotPasswordPhoneEditorActionListener(this, 0))

        // These two tags must equal entries in the tag array below, since onTabSelected,
        // onTabUnselected and onClick compare tab tags against them.
        cellphoneTag = getString(R.string.loginlibrary_cellphone_tabItem_tag)
        emailTag = getString(R.string.loginlibrary_email_tabItem_tag)

        // Tags and titles are paired by index, so the title array needs at least as many entries
        // as the tag array or the lookup throws.
        val forgotPasswordTabTagStrings = resources.getStringArray(R.array.forgotPassword_tab_tags_loginlibrary)
        val forgotPasswordTabTitleStrings = resources.getStringArray(R.array.forgotPassword_tabItem_titles_loginlibrary)

        forgotPasswordTabTagStrings.forEachIndexed { index, element ->
            val newTab = binding!!.forgotPasswordTabLayout.newTab()
            // The custom layout supplies the android.R.id.text1 view that setTabTextColor looks
            // up.
            newTab.setCustomView(R.layout.layout_forgotpassword_tabitem_loginlirary)
            newTab.text = forgotPasswordTabTitleStrings[index]
            newTab.tag = element

            val tabTextView = newTab.customView?.findViewById<TextView>(android.R.id.text1)
            tabTextView?.let { newTextView ->
                val tabTextViewId = loginActivity?.forgotPasswordStyle?.unselectedTabTextColor ?: R.color.loginlibrary_forgot_password_unselected_tabTextColor
                // Each tab starts with the unselected color; onTabSelected and onTabReselected
                // then recolor the chosen one.
                newTextView.setTextColor(ContextCompat.getColor(requireContext(),tabTextViewId))
            }

            // TabLayout selects the first tab added to an empty layout, and since no listener is
            // registered yet, that selection fires no callback.
            binding!!.forgotPasswordTabLayout.addTab(newTab)
        }

        // Child DEFAULT_INDEX of the TabLayout is the strip that holds the tab views, whose
        // spacing is adjusted inside the border.
        val tabLayout = binding!!.forgotPasswordTabLayout.getChildAt(DEFAULT_INDEX)
        if (tabLayout is ViewGroup) {
            val tabNum = tabLayout.childCount
            if (tabNum != 0) {
                for (i in 0 until tabNum) {
                    if (i == DEFAULT_INDEX) {
                        val item = tabLayout.getChildAt(i)
                        // The first tab view gets left padding of four border widths; with a 2px
                        // border that is 8px.
                        item?.setPadding(resources.getDimension(loginActivity?.forgotPasswordStyle?.tabBorderWidth ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth).toInt().times(4),0,0,0)
                    } else if (i == tabNum) {
                        val item = tabLayout.getChildAt(i)
                        item?.setPadding(0,0,resources.getDimension(loginActivity?.forgotPasswordStyle?.tabBorderWidth ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth).toInt().times(4),0)
                    } else {
                        // Every other tab view gets the same amount as right padding.
                        val item = tabLayout.getChildAt(i)
                        item?.setPadding(0,0, resources.getDimension(loginActivity?.forgotPasswordStyle?.tabBorderWidth ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth).toInt().times(4),0)
                    }
                }
            }
        }

        // Registered only after the tabs exist, so building them triggers none of the tab
        // callbacks.
        binding!!.forgotPasswordTabLayout.addOnTabSelectedListener(this)

        /**
         * 預設顯示第一個 tab
         */
        if (forgotPasswordTabTagStrings.isNotEmpty()) {
            // The first tab is already selected by addTab, so this select() reaches
            // onTabReselected, which records selectedTab and applies the selected text color.
            binding!!.forgotPasswordTabLayout.getTabAt(DEFAULT_INDEX)?.select()
        }

        val cellphoneCountryCodeStrings =
            resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)

        val cellphoneCountryCodeDrawable =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)

        // Null drawables are skipped, so this list can be shorter than the code array, and a
        // shorter list shifts icons against codes.
        val drawablesList = mutableListOf<Drawable>()
        cellphoneCountryCodeStrings.indices.forEach {
            val drawable = cellphoneCountryCodeDrawable.getDrawable(it)
            drawable?.let { drawable ->
                drawablesList.add(drawable)
            }
        }
        // A TypedArray must be recycled once its values have been read.
        cellphoneCountryCodeDrawable.recycle()

        val adapter: ArrayAdapter<*> =
            IconArrayAdapter(requireContext(),
                R.layout.textview_countrycode_spinner_item_loginlibrary,
                cellphoneCountryCodeStrings,
                drawablesList)
        // Closed items and dropdown rows use separate layouts.
        adapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding!!.cellphoneCountryCodeSpinner.adapter = adapter
        binding!!.cellphoneCountryCodeSpinner.onItemSelectedListener = this@ForgotPasswordFragment

        /**
         * 預設選取第一個區碼
         */
        binding!!.cellphoneCountryCodeSpinner.post {
            // Posted so the selection is applied after the spinner has been laid out; false means
            // no animation.
            binding!!.cellphoneCountryCodeSpinner.setSelection(0, false)
        }

        if (cellphoneCountryCodeStrings.size == 1) {
            // With one country code there is nothing to choose, so the spinner is locked.
            binding!!.cellphoneCountryCodeSpinner.isEnabled = false
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // before binding is cleared.
        viewModel.requestingState.observe(viewLifecycleOwner, Observer(ForgotPasswordStateObserver(this)))
        viewModel.verifyCodeEvent.observe(viewLifecycleOwner, ObserverDispatcher2(this, 27))

        binding!!.sendRequestButton.setOnClickListener(this)

        // Opens the keyboard on the cellphone field whichever tab is shown first.
        KeyboardUtils.showKeyboard(this@ForgotPasswordFragment.requireActivity(), binding!!.forgotPasswordCellphoneEditText)
    }


    /**
     * Resolves the style's color ids, so both fields must be passed a style with valid color
     * resources.
     */
    private fun applyInputColors(text: AppCompatEditText, newStyle: ForgotPasswordStyleSetting) {
        text.setTextColor(ContextCompat.getColor(requireContext(),newStyle.inputTextColor))
        text.setHintTextColor(ContextCompat.getColor(requireContext(),newStyle.inputHintTextColor))
    }

    /**
     * With no tab recorded yet, or a tag matching neither known tag, the click does nothing.
     */
    override fun onClick(v: View?) {
        selectedTab?.let {
            val selectTag = it.tag
            if (selectTag == cellphoneTag) {
                val oneText = binding!!.forgotPasswordCellphoneEditText.text.toString()
                // Every non-digit is removed before validation, so "0912-345 678" becomes
                // "0912345678".
                requestByCellphone(oneText.replace("\\D+".toRegex(), ""))
            } else if (selectTag == emailTag) {
                requestByEmail(binding!!.forgotPasswordEmailEditText.text.toString())
            }
        } ?: return
    }

    internal fun requestByCellphone(cellphone: String) {
        // A valid number goes to the view model; anything else shows a WRONG_FORMAT result under
        // ApiAction.DEFAULT without calling it.
        if (cellphone.isValidPhone()) {
            viewModel.getSmsVerifyCode(cellphone)
        } else {
            showVerifyCodeResult(ErrorType.WRONG_FORMAT,ApiAction.DEFAULT)
        }
    }

    internal fun requestByEmail(email: CharSequence?) {
        // A null email makes the safe call yield null, which fails the comparison with true and
        // takes the format-error branch.
        if (email?.isValidEmail() == true) {
            viewModel.getEmailVerifyCode(email.toString())
        } else {
            showVerifyCodeResult(ErrorType.WRONG_FORMAT,ApiAction.DEFAULT)
        }
    }

    /**
     * Shows the result dialog on the activity's fragment manager, tagged with the class's simple
     * name.
     */
    private fun showSendEmailResultFragment() {
        val sendEmailResultFragment = SendEmailResultFragment.newInstance()
        sendEmailResultFragment.show(requireActivity().supportFragmentManager,
            SendEmailResultFragment::class.java.simpleName)
    }

    private fun setTabTextColor(tab: TabLayout.Tab?, textColor: Int) {
        // Returns early for a null tab or one without a custom view holding android.R.id.text1.
        val tabTextView = tab?.customView?.findViewById<TextView>(android.R.id.text1) ?: return

        tabTextView.setTextColor(textColor)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Also runs for the initial select() in onViewCreated, which makes it the place
        // selectedTab is first set; a null tab changes nothing.
        selectedTab = tab ?: return
        val tabTextViewId = loginActivity?.forgotPasswordStyle?.selectedTabTextColor ?: R.color.loginlibrary_forgot_password_selected_tabTextColor
        setTabTextColor(tab,ContextCompat.getColor(requireContext(),tabTextViewId))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Any job the view model holds is canceled before the panels switch.
        viewModel.job?.cancel()

        when (tab?.tag) {
            cellphoneTag -> {
                binding!!.cellphoneEditGroup.visibility = View.VISIBLE
                // The button state follows the field that becomes visible, so switching to an
                // empty field disables it.
                binding!!.sendRequestButton.isEnabled = binding!!.forgotPasswordCellphoneEditText.text.isNullOrEmpty().not()
                // Posted so the cursor moves to the end of the existing text once the group is
                // visible.
                binding!!.cellphoneEditGroup.post {
                    binding!!.forgotPasswordCellphoneEditText.setSelection(binding!!.forgotPasswordCellphoneEditText.text.toString().length)
                }
                // selectedTab is updated only for the two known tags; any other tag leaves the
                // previous value that onClick reads.
                selectedTab = tab
            }
            emailTag -> {
                // The email tab toggles only the field itself, while the cellphone tab toggles a
                // whole group.
                binding!!.forgotPasswordEmailEditText.visibility = View.VISIBLE
                binding!!.sendRequestButton.isEnabled = binding!!.forgotPasswordEmailEditText.text.isNullOrEmpty().not()
                binding!!.forgotPasswordEmailEditText.post {
                    binding!!.forgotPasswordEmailEditText.setSelection(binding!!.forgotPasswordEmailEditText.text.toString().length)
                }
                selectedTab = tab
            }
        }

        val tabTextViewId = loginActivity?.forgotPasswordStyle?.selectedTabTextColor ?: R.color.loginlibrary_forgot_password_selected_tabTextColor
        setTabTextColor(tab,ContextCompat.getColor(requireContext(),tabTextViewId))
    }

    /**
     * Pairs with onTabSelected: the old tab's input is hidden here while the new one is shown
     * there.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // 若使用者上個 tab 有開啟 keyboard 則把 keyboard 關閉
        KeyboardUtils.hideKeyboard(this.requireActivity())

        when (tab?.tag) {
            cellphoneTag -> {
                binding!!.cellphoneEditGroup.visibility = View.GONE
            }
            emailTag -> {
                binding!!.forgotPasswordEmailEditText.visibility = View.GONE
            }
        }

        val tabTextViewId = loginActivity?.forgotPasswordStyle?.unselectedTabTextColor ?: R.color.loginlibrary_forgot_password_unselected_tabTextColor
        // Restores the unselected color so only one tab shows the selected color.
        setTabTextColor(tab,ContextCompat.getColor(requireContext(),tabTextViewId))
    }

    /**
     * Callback method to be invoked when
     * an item in this view has been selected.
     * This callback is invoked only when
     * the newly selected position is
     * different from the previously selected position
     * or if there was no selected item.
     *
     * @param p0 The AdapterView where the selection happened
     * @param p1 The view within the AdapterView that was clicked
     * @param p2 The position of the view in the adapter (選的position)
     * @param p3 The row id of the item that is selected
     */
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        // The drawable array is read again on every selection and recycled below, so it must have
        // an entry at each code position.
        val icon = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawable = icon.getDrawable(p2)
        (p1 as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        (p1 as? TextView)?.let {
            val spinnerTextColor = loginActivity?.forgotPasswordStyle?.countryCodeSpinnerTextColor ?: R.color.loginlibrary_countryCode_spinner_textColor
            it.setTextColor(ContextCompat.getColor(requireContext(),spinnerTextColor))
        }
        icon.recycle()
    }

    /**
     * Callback method to be invoked when
     * the selection disappears from this view.
     * The selection can disappear for instance
     * when touch is activated or when
     * the adapter becomes empty.
     *
     * @param p0 The AdapterView that now contains no selected item.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    override fun onResume() {
        // Added here and removed in onPause, so repeated resumes never stack duplicate watchers.
        binding!!.forgotPasswordEmailEditText.addTextChangedListener(this)
        binding!!.forgotPasswordCellphoneEditText.addTextChangedListener(this)
        super.onResume()
    }

    override fun onPause() {
        binding!!.forgotPasswordEmailEditText.removeTextChangedListener(this)
        binding!!.forgotPasswordCellphoneEditText.removeTextChangedListener(this)

        // The keyboard is hidden whenever the screen pauses, for example when it is covered or
        // left.
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onPause()
    }

    /**
     * This method is called to notify you that, within [s],
     * the [count] characters beginning at [start] are about to be replaced by new text with length [after].
     * It is an error to attempt to make changes to [s] from this callback.
     *
     * @param s The text.
     * @param start The [start] of the range of text being replaced.
     * @param count The [count] of characters being replaced.
     * @param after The [after] of the range of new text being inserted.
     */
    override fun beforeTextChanged(s: CharSequence?,
                                   start: Int,
                                   count: Int,
                                   after: Int) {
    }

    /**
     * This method is called to notify you that, within [s],
     * the [count] characters beginning at [start] have just replaced old text that had length [before].
     * It is an error to attempt to make changes to [s] from this callback.
     *
     * @param s The text.
     * @param start The [start] of the range of text being replaced.
     * @param before The [before] of the range of old text being replaced.
     * @param count The [count] of new text inserted.
     */
    override fun onTextChanged(s: CharSequence?,
                               start: Int,
                               before: Int,
                               count: Int) {
    }

    /**
     * This method is called to notify you that, somewhere within s, the text has been changed.
     *
     * @param s The text.
     */
    override fun afterTextChanged(s: Editable?) {
        // Both fields share this watcher, so the button follows whichever field was just edited.
        binding!!.sendRequestButton.isEnabled = s.isNullOrEmpty().not()
        // The watcher is detached around the cursor move so that any text event raised by
        // moveCursorToEnd cannot call back into this method.
        binding!!.forgotPasswordCellphoneEditText.removeTextChangedListener(this)
        // The cellphone cursor is moved on edits to either field.
        binding!!.forgotPasswordCellphoneEditText.moveCursorToEnd()
        binding!!.forgotPasswordCellphoneEditText.addTextChangedListener(this)
    }

    /**
     * DEFAULT_INDEX serves both as the tab selected first and as the child index of the tab strip.
     */
    companion object {
        /**
         * 預設tab位置
         */
        private const val DEFAULT_INDEX = 0
    }
}
