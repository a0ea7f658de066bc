/*
 * Shows the completion screen, with message and button text taken from a FlowSuccessViewModel that
 * Koin resolves by the argument qualifier, or by the default binding when the qualifier is blank.
 * onCreate reads the qualifier, the nested state bundle and the title from the arguments on first
 * creation, or from the saved state after recreation. onSaveInstanceState writes those same three
 * keys back, so both paths find them. onViewCreated sets up the toolbar, turns off back navigation
 * on the host activity and applies the activity's custom style when one is set. It then passes the
 * complete button's clicks to the view model.
 */
package com.privovio.loginlibrary.view.flowsuccess

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.BaseLoginFragment

import databinding.FragmentSuccessUseLoginlibraryBinding

import util.KeyboardUtils

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

/**
 * 通用的註冊完成、忘記密碼完成
 */
internal class FlowSuccessFragment : BaseLoginFragment() {

    companion object {
        const val DEFAULT_INT2 = 0
    }

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding!! uses depend on that
     * window.
     */
    private var binding: FragmentSuccessUseLoginlibraryBinding? = null

    /**
     * An empty or blank value selects the unqualified view model.
     */
    private var qualifier: String = ""
    private var pageTitle: String = ""

    /**
     * Assigned in initArguments during onCreate, so reading it before onCreate throws.
     */
    lateinit var viewModel: FlowSuccessViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null savedInstanceState means first creation; otherwise the saved state holds the keys
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            initArguments(arguments)
        } else {
            initArguments(savedInstanceState)
        }
    }

    private fun initArguments(bundle: Bundle?) {
        // A null bundle or missing key gives "", which leads to the unqualified lookup.
        qualifier = bundle?.getString("argument_qualifier") ?: ""

        // 沒有指定 qualifier 時取得預設的 ViewModel
        viewModel = if (qualifier.isBlank()) {
            getViewModel<FlowSuccessViewModel>()
        } else {
            getViewModel<FlowSuccessViewModel>(named(qualifier))
        }

        // The view model restores state only when a nested bundle is present.
        bundle?.getBundle("argument_bundle")?.let {
            viewModel.restoreState(it)
        }
        //設定標題
        pageTitle = bundle?.getString("argument_pageTitle") ?: pageTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentSuccessUseLoginlibraryBinding.inflate(inflater, container, false)
        // The binding was just assigned, so it is non-null here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the view references are dropped here.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The nested arguments bundle goes under the same key, so after recreation restoreState
        // receives it.
        outState.putBundle("argument_bundle", arguments?.getBundle("argument_bundle"))
        // The qualifier is saved so that recreation resolves the same named view model.
        outState.putString("argument_qualifier", qualifier)
        //提供標題
        outState.putString("argument_pageTitle", pageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils.setupToolbar(binding!!.toolbarInclude.toolbarTitleTextView, loginActivity,
            binding!!.toolbarInclude.toolbar, pageTitle, false)
        //讓使用者不能按上一頁
        loginActivity?.let { activity ->
            activity.canBackPressed = false
            // The activity's intent also gets the can-back-pressed flag set to false in its nested
            // bundle extra, if that bundle exists.
            activity.intent?.getBundleExtra("LoginLibrary_LoginLibraryMainActivity_bundle")
                ?.putBoolean("LoginLibrary_can_back_pressed_key", false)
        }

        // Text is resolved from the view model's resource IDs each time the view is created.
        binding!!.completeButton.text = getString(viewModel.getButtonTextRes())
        binding!!.flowSuccessTextView.text = getString(viewModel.getMessageTextRes())

        //戴自定義樣式
        loginActivity?.verifyCodeStyle?.takeIf { !it.useDefaultStyle }?.let { style ->
            binding!!.contentLayout.setBackgroundResource(style.backgroundResId)
            binding!!.verifySuccessImageView.setImageResource(style.successImageRes)
            binding!!.flowSuccessTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    style.successTextColorRes
                )
            )
            binding!!.completeButton.background =
                LoginUiUtils.createButtonBackground(requireContext(), style.buttonStyle)

            // A pressed, enabled button uses activeTextColor, and an enabled button that is not
            // pressed uses enableTextColor.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed)
            )
            val textColors = intArrayOf(
                ContextCompat.getColor(requireContext(), style.buttonStyle.activeTextColor),
                ContextCompat.getColor(requireContext(), style.buttonStyle.enableTextColor)
            )
            binding!!.completeButton.setTextColor(ColorStateList(states, textColors))
        }
        binding!!.completeButton.setOnClickListener {
            // The activity's loginModule is passed on, or null when no login activity is attached.
            viewModel.applyConfig(loginActivity?.loginModule)
        }
    }
}
