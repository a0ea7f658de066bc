/*
 * Drives a phone-number registration screen: the user picks a country code from a flag spinner,
 * types a number that is reformatted while typing, and taps next to send both to
 * RegisterCellphoneViewModel.nextStep. The view binding is created in onCreateView and cleared in
 * onDestroyView, so every binding!! access only works while the view exists. styleSetting is
 * assigned in onViewCreated and is read afterwards by the click, text-style and spinner-selection
 * code. The text watcher is attached in onResume and removed in onPause, and the view model's
 * success, loading and error LiveData are observed against the view lifecycle.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import android.annotation.SuppressLint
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.view.almanac.AlmanacChangeObserver
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.login.LoginEditorActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.IconArrayAdapter
import analytics.Analytics
import util.KeyboardUtils
import databinding.VisitBindFragmentRegistryCellphoneBinding
import event.ClickEvent
import util.hideKeyboard
import extension.formatCellphoneNumber
import login.ApiAction
import login.LoginError
import app.login.view.LoginStyleSettings
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.util.LoginUiUtils.isValidPhone

/**
 * 手機註冊 Fragment
 */
class CellphoneRegisterFragment : BaseLoginFragment(),
    AdapterView.OnItemSelectedListener, TextWatcher, View.OnClickListener {

    companion object {
        /**
         * Spinner index selected by default once the view is laid out, which is the first entry of
         * the country-code array.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * Nullable so that onDestroyView can drop the view hierarchy; it is non-null only between
     * onCreateView and onDestroyView.
     */
    internal var binding: VisitBindFragmentRegistryCellphoneBinding? = null
    private val viewModel: RegisterCellphoneViewModel by viewModel()
    /**
     * Taken from the hosting activity when it implements LoginStyleSettings, otherwise from a
     * default builder; it must be assigned before onClick, applyTextStyle or onItemSelected run.
     */
    private lateinit var styleSetting: VisitRegisterStyleSetting

    /**
     * 根據輸入文字長度改變按鈕的禁用狀態
     */
    private fun updateNextButtonState() {
        // The button is enabled as soon as any text is present, for example a single digit; the
        // real phone validation only happens in onClick.
        binding!!.nextStepSendRequestButton.isEnabled =
            binding!!.registryCellphoneAccountEditText.text.isNotEmpty()
    }

    /**
     * 許多 EditText 和 Button 都有相似背景和字體主題，這邊進行更新處理
     */
    private fun applyTextStyle(view: View) {
        // The cast assumes the passed view is a TextView (buttons and EditTexts qualify); any
        // other view type would throw ClassCastException.
        val context = requireContext()
        LoginUiUtils.setTextStyle(
            context = context,
            view = view as TextView,
            textSize = styleSetting.buttonTextSize,
            textColor = styleSetting.buttonTextColor
        )
    }

    /**
     * Runs after every edit: updates the button state first, then reformats the number in place.
     */
    override fun afterTextChanged(s: Editable?) {
        //Enable 狀態改變
        updateNextButtonState()

        // The watcher is detached around the reformat so that any text the formatter writes does
        // not call afterTextChanged again and recurse; it is re-added right after.
        binding!!.registryCellphoneAccountEditText.removeTextChangedListener(this)
        binding!!.registryCellphoneAccountEditText.formatCellphoneNumber()
        binding!!.registryCellphoneAccountEditText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /* no op*/
    }

    /**
     * Validates the number on the next button; an invalid number shows the error text and a red
     * border, and a valid one sends the request.
     */
    override fun onClick(v: View?) {
        //記錄點擊事件
        Analytics.track(
            ClickEvent("REG_VisitorPhoneNext_click")
        )

        // Each tap starts from a clean state, hiding any error from a previous attempt before
        // re-checking.
        binding!!.cellphoneAccountErrorInfoTextView.visibility = View.GONE

        //還原邊框為預設狀態
        binding!!.cellphoneAccountEditTextBackgroundTextView.background =
            LoginUiUtils.createTintedBackground(
                requireContext(),
                R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
        // Re-applies the text size and color because the background was just replaced with a
        // freshly built drawable.
        applyTextStyle(binding!!.cellphoneAccountEditTextBackgroundTextView)
        //手機格式錯誤
        val isFormatError =
            if (!binding!!.registryCellphoneAccountEditText.text.toString().isValidPhone()) {
                // The if expression both marks the error in the UI and yields true, so
                // isFormatError carries the result to the branch below.
                binding!!.cellphoneAccountErrorInfoTextView.visibility = View.VISIBLE
                // mutate() gives this view its own drawable copy, so changing color and stroke
                // does not alter other views sharing the same drawable resource.
                val background = binding!!.cellphoneAccountEditTextBackgroundTextView.background.mutate()
                if (background is GradientDrawable) {
                    background.setColor(
                        ContextCompat.getColor(
                            requireContext(),
                            styleSetting.editTextBackgroundColor
                        )
                    )
                    // The dimension is truncated to whole pixels because setStroke takes an Int
                    // width.
                    val border = resources.getDimension(R.dimen.visit_bind_editText_borderWidth)
                        .toInt()
                    background.setStroke(
                        border,
                        ContextCompat.getColor(
                            requireContext(),
                            styleSetting.errorBorderColor
                        )
                    )
                }
                true
            } else {
                false
            }

        if (isFormatError.not()) {
            //手機格式沒錯才發送註冊申請
            activity?.hideKeyboard()
            // Assumes the spinner has a selected item; the "+" is removed below, so "+886" is sent
            // as "886".
            val selectCountryCode = binding!!.cellphoneCountryCodeSpinner.selectedItem.toString()
            //只保留數字
            val phoneNumber = binding!!.registryCellphoneAccountEditText.text.toString()
                .replace(Regex("\\D+"), "")
            // The number is sent with every non-digit removed, so "0912-345 678" becomes
            // "0912345678".
            viewModel.nextStep(
                selectCountryCode.removePrefix("+"),
                phoneNumber
            ) //發送註冊請求
        }
    }

    /**
     * Inflates the layout and binds it; the returned root is the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.visit_bind_fragment_registry_cellphone, container, false)
        binding = VisitBindFragmentRegistryCellphoneBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; later callbacks that use binding!! would throw after this
        // point.
        binding = null
    }

    /**
     * Gives the chosen spinner row the flag at the same position in the drawable array and the
     * configured selected text color.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        lParam: Long
    ) {
        //國碼選擇後要改變 spinner 裡面選取國家資訊的狀態 drawable&顏色
        val context = requireContext()
        // The drawable array is indexed with the spinner position, so it must list flags in the
        // same order as the country-code array.
        val typedArray =
            resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        // The safe casts below skip styling when the spinner reports no row view.
        val iconRes = typedArray.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
            /* left = */ iconRes,
            /* top = */ null,
            /* right = */ null,
            /* bottom = */ null
        )
        val textColor = ContextCompat.getColor(context, styleSetting.spinnerSelectedTextColor)
        (view as? TextView)?.setTextColor(textColor)

        //回收 TypedArray
        typedArray.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        /*no op*/
    }

    /**
     * Removing the watcher here balances the add in onResume, so returning to the screen never
     * leaves two watchers attached.
     */
    override fun onPause() {
        binding!!.registryCellphoneAccountEditText.removeTextChangedListener(this)
        activity?.hideKeyboard()
        super.onPause()
    }

    /**
     * Attaches the watcher and editor action listener each time the screen becomes active, and
     * refreshes the button state for any text already present.
     */
    override fun onResume() {
        binding!!.registryCellphoneAccountEditText.addTextChangedListener(this)
        binding!!.registryCellphoneAccountEditText.setOnEditorActionListener(
            LoginEditorActionListener(this, 1)
        )
        //確認 Nextstep 按鈕 enable 狀態
        updateNextButtonState()

        super.onResume()
    }

    /**
     * Base-class callbacks for login results are not handled by this screen; results arrive
     * through the view model observers set up in onViewCreated.
     */
    override fun onRetry(isRetry: Boolean, error: LoginError, action: ApiAction) {
        /*no op*/
    }

    override fun onSuccess(isSuccess: Boolean, raw: LoginError, action: ApiAction) {
        /*no op*/
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /*no op*/
    }

    /**
     * Sets up toolbar, styling, link clicks, the country spinner and the view model observers, in
     * that order.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener {
            /*advoid click next view */
        }

        //configure status bar color
        (activity as? AppCompatActivity)?.let { nonNullActivity ->
            val title = getString(R.string.visit_bind_registry_title_text)
            // Only runs when the host is an AppCompatActivity; otherwise no toolbar title is set.
            KeyboardUtils.setupToolbar(
                binding!!.toolbarInclude.toolbarTitleTextView,
                nonNullActivity,
                binding!!.toolbarInclude.toolbar,
                title,
                true
            )
        }

        (activity as? LoginStyleSettings)?.run {
            // run returns Unit, which is non-null, so the default builder below is used only when
            // the activity does not implement LoginStyleSettings.
            styleSetting = getVisitRegisterStyleSetting()
        } ?: run {
            styleSetting = VisitRegisterStyleSetting.Builder().build()
        }

        styleSetting.run {
            //檢查是否有設定過顏色,有的話就自動進行顏色套用
            if (!styleSetting.useCustomStyle) {
                // Without a custom style, every color and background step below is skipped and the
                // layout's own styling stays; the listeners and spinner setup after this block
                // still run.
                return@run
            }

            //調整 title 字體顏色
            binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    toolbarTitleTextColor
                )
            )

            //調整 Root View 背景
            binding!!.rootLayout.setBackgroundResource(backgroundRes)

            //調整國碼分隔線
            binding!!.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(
                divideLineBackgroundRes
            )

            //調整標題
            binding!!.cellphoneAccountInputInfoTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    inputInfoTextColor
                )
            )

            //調整 輸入框顏色
            binding!!.registryCellphoneAccountEditText.let {
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        editTextTextColor
                    )
                )
                it.setHintTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        editTextHintColor
                    )
                )
            }

            //設定輸入框背景 drawable 顏色
            binding!!.cellphoneAccountEditTextBackgroundTextView.run {
                // The drawable is mutated before recoloring for the same sharing reason as in
                // onClick; only a GradientDrawable gets the fill color.
                val background = background.mutate()
                if (background is GradientDrawable) {
                    background.setColor(
                        ContextCompat.getColor(
                            requireContext(),
                            editTextBackgroundColor
                        )
                    )
                }

                applyTextStyle(this)
            }

            binding!!.cellphoneAccountErrorInfoTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    errorTextColor
                )
            )

            //調整隱私權設定 點選和服務條款 字體顏色
            binding!!.run {
                // One resolved color is shared by all four privacy and terms text views.
                val color = ContextCompat.getColor(
                    requireContext(),
                    privacyTextColor
                )
                privacyLicenseTextTextView.setTextColor(color)
                privacySecviceStartTextView.setTextColor(color)
                serviceLicenseTextTextView.setTextColor(color)
                servicePrivacyAndTextView.setTextColor(color)
            }

            // Both background and text color come from buttonStyle, so enabled and disabled
            // appearance follow that single setting.
            binding!!.nextStepSendRequestButton.run {
                //設定下一步按鈕背景 drawable 形狀和顏色
                val background = LoginUiUtils.createButtonBackground(
                    requireContext(),
                    buttonStyle
                )
                setBackground(background)

                //設定按鈕上面文字顏色
                val textColor = LoginUiUtils.createButtonTextColor(
                    requireContext(),
                    buttonStyle
                )
                setTextColor(textColor)
            }
        }

        // The fragment itself handles the next button, routing taps to onClick.
        binding!!.nextStepSendRequestButton.setOnClickListener(this)

        //服務條款
        binding!!.serviceLicenseTextTextView.setOnClickListener {
            requireContext().apply {

                //記錄點擊事件
                Analytics.track(
                    ClickEvent("REG_VisitorTerms_click")
                )

                // Each link logs its own click event before opening the URL from string resources.
                getString(R.string.visit_bind_service_license_url).navigateToWeb(this)
            }
        }

        //隱私權政策條款
        binding!!.privacyLicenseTextTextView.setOnClickListener {
            requireContext().apply {
                //記錄點擊事件
                Analytics.track(
                    ClickEvent("REG_VisitorPrivacy_click")
                )
                getString(R.string.visit_bind_user_privacy_url).navigateToWeb(this)
            }
        }

        //取得 spinner 國家資料陣列
        val countryCodes = resources.getStringArray(R.array.visit_bind_cellphone_countryCodes)

        //取得 spinner 國家資料對應的國旗資料
        val iconResArray =
            resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        // Flags are collected only for as many entries as there are country codes; a null drawable
        // is left out of the list.
        val iconList = mutableListOf<Drawable>()
        // The TypedArray is recycled right after reading, as the platform requires once a
        // TypedArray is no longer used.
        repeat(countryCodes.size) {
            iconResArray.getDrawable(it)?.run { iconList.add(this) }
        }
        iconResArray.recycle()

        // The adapter gets the country-code strings and matching flags, with one layout for the
        // closed spinner and another for the dropdown.
        val spinnerAdapter: ArrayAdapter<String> = IconArrayAdapter(
            /* context = */ requireContext(),
            /* resource = */ R.layout.visit_bind_textview_countrycode_spinner_item,
            /* objects = */ countryCodes,
            /* iconList = */ iconList
        ).apply {
            setDropDownViewResource(R.layout.visit_bind_textview_countrycode_spinner_dropdown_item)
        }

        binding!!.cellphoneCountryCodeSpinner.adapter = spinnerAdapter
        binding!!.cellphoneCountryCodeSpinner.onItemSelectedListener = this

        //預設顯示第一個國碼
        binding!!.cellphoneCountryCodeSpinner.post {
            // Posted so it runs after the spinner is attached; the safe call covers the view being
            // destroyed before the post runs.
            binding?.cellphoneCountryCodeSpinner?.setSelection(DEFAULT_INT)
        }
        // With a single country code the spinner is disabled because there is nothing to choose.
        if (countryCodes.size == 1) {
            binding!!.cellphoneCountryCodeSpinner.isEnabled = false
        }

        //註冊後發送一般登入請求,接收成功回復
        viewModel.successState.observe(viewLifecycleOwner, SwitchObserver(this, 20))

        // Shows or hides a full-screen loading cover while the view model reports a request in
        // progress.
        viewModel.loadingState.observe(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                binding?.loadingInclude?.root?.showLoadingWithFullScreenCover()
            } else {
                binding?.loadingInclude?.root?.hideLoadingWithFullScreenCover()
            }
        }

        //登入失敗
        viewModel.errorState.observe(viewLifecycleOwner, AlmanacChangeObserver(this, 16))
    }

    /**
     * Failure results from the base class are likewise ignored here; errors are handled by the
     * errorState observer.
     */
    override fun onFailure(isError: Boolean, raw: LoginError, action: ApiAction) {
        /*no op*/
    }

}
