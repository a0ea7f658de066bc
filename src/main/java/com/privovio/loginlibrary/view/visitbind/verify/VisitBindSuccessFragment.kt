/*
 * Shows the screen after a visitor is bound to a cellphone, using the FragmentVerifyBinding
 * layout. Phone, password and title come from arguments or saved state in onCreate and are saved
 * back in onSaveInstanceState. onViewCreated sets up the toolbar and clears input on a
 * VisitBindView host. It applies any custom style from a LoginStyleSettings host, then wires the
 * start button.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.view.almanac.tutorial.TutorialClickListener
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import login.binding.FragmentVerifyBinding
import com.privovio.loginlibrary.util.LoginUiUtils
import app.login.view.LoginStyleSettings
import app.login.view.VisitBindView
import util.KeyboardUtils

/**
 * 綁訪客成功Fragment
 */
internal class VisitBindSuccessFragment : BaseLoginFragment() {

    /**
     * ViewBinding
     */
    private var binding: FragmentVerifyBinding? = null

    /**
     * Read from the argument_cellphone_key entry and written back under the same key on save.
     */
    var cellphone: String? = null

    var password: String? = null

    var pageTitle: String? = null

    /**
     * The visitor was bound with this cellphone number.
     */
    val registeredAccount get() = cellphone

    /**
     * Uses safe calls throughout, so it returns null and does nothing when the activity, module,
     * holder or listener is missing.
     */
    fun onRegisterSuccess() = loginActivity?.loginModule?.loginResultHolder?.listener?.onRegisterSucceeded()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first so that arguments, read next, win. Bundle.getString returns
        // null for a missing key, so a present arguments bundle also overwrites restored values
        // with null where it lacks a key.
        savedInstanceState?.let { safeBundle ->
            cellphone = safeBundle.getString("argument_cellphone_key")
            password = safeBundle.getString("argument_password_key")
            pageTitle = safeBundle.getString("argument_pageTitle")
        }

        arguments?.let { safeBundle ->
            cellphone = safeBundle.getString("argument_cellphone_key")
            password = safeBundle.getString("argument_password_key")
            pageTitle = safeBundle.getString("argument_pageTitle")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives only between onCreateView and onDestroyView. The binding!! uses
        // elsewhere rely on being called inside that window.
        binding = FragmentVerifyBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here keeps the view hierarchy from being held after the view is
        // destroyed, while the fragment itself may live on.
        binding = null
    }

    /**
     * Uses the same keys that onCreate reads, so the values survive recreation even if arguments
     * are absent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("argument_cellphone_key", cellphone)
        outState.putString("argument_password_key", password)
        outState.putString("argument_pageTitle", pageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            //標題
            val pageTitle = this.pageTitle
            // Falls back to the string resource when no title was passed, so setupToolbar always
            // gets a non-null title.
            val safePageTitle = pageTitle ?: getString(R.string.visit_bind_registry_title_text)
            //set up toolbar
            val toolbar = binding!!.toolbarInclude.toolbar
            val toolbarTitleTextView = binding!!.toolbarInclude.toolbarTitleTextView
            KeyboardUtils.setupToolbar(
                toolbarTitleTextView,
                appCompatActivity,
                toolbar,
                safePageTitle,
                false
            )
        }

        (activity as? VisitBindView)?.clearInput()
        //set custom style
        val loginStyleSettings = activity as? LoginStyleSettings
        val verifyCodeStyleSetting = loginStyleSettings?.getVerifyCodeStyleSetting()
        // Custom styling runs only when the host implements LoginStyleSettings, returns a setting
        // and that setting's useDefaultStyle is false. Otherwise the layout's own look stays.
        verifyCodeStyleSetting?.takeUnless { it.useDefaultStyle }?.also { verifyCodeStyleSetting ->
            binding!!.rootLayout.setBackgroundResource(verifyCodeStyleSetting.backgroundResId)
            binding!!.verifySuccessImageView.setImageResource(verifyCodeStyleSetting.successImageRes)
            binding!!.verifySuccessTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    verifyCodeStyleSetting.successTextColorRes
                )
            )
            val drawable = LoginUiUtils.createButtonBackground(
                requireContext(),
                verifyCodeStyleSetting.buttonStyle
            )
            binding!!.startButton.background = drawable
            // First state set: enabled and pressed. Second: enabled and not pressed. The minus
            // sign marks a state that must be absent.
            val mutableList = arrayOf(
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
                intArrayOf(
                    android.R.attr.state_enabled,
                    -android.R.attr.state_pressed
                ),
            )
            // Colors pair with the state sets by index: activeTextColor for pressed and
            // enableTextColor for not pressed.
            val textColorList = intArrayOf(
                ContextCompat.getColor(
                    requireContext(),
                    verifyCodeStyleSetting.buttonStyle.activeTextColor
                ),
                ContextCompat.getColor(
                    requireContext(),
                    verifyCodeStyleSetting.buttonStyle.enableTextColor
                )
            )
            // Each state spec is matched in order, so a pressed, enabled button takes the first
            // color.
            val textColorStateList = ColorStateList(mutableList, textColorList)
            binding!!.startButton.setTextColor(textColorStateList)
        }
        //註冊完成
        binding!!.startButton.setOnClickListener(TutorialClickListener(this, 9))
    }

    companion object {
        /**
         * 常數
         */
        const val DEFAULT_INT4 = 0
    }
}
