package com.privovio.loginlibrary.view.visitbind.registery

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.manager.ServiceHolder
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import login.ApiAction
import login.LoginError
import login.binding.RegistryCellphonePasswordBinding
import login.ui.applyStrokeColor
import login.ui.createButtonBackground
import login.ui.createButtonTextColors
import login.ui.createColoredGradient
import app.login.view.LoginStyleSettings
import app.login.view.VisitBindView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.hideKeyboard
import util.KeyboardUtils.Companion.setupToolbar
import validator.EmailValidator
import com.privovio.loginlibrary.util.LoginUiUtils.isValidPhone

/**
 * 填寫電話號碼的密碼 Fragment
 *
 */
internal class CellphonePasswordFragment : BaseLoginFragment(), TextWatcher {

    /**
     * The binding exists only from onCreateView to onDestroyView. Every binding!! in this class
     * must run inside that window.
     */
    private var binding: RegistryCellphonePasswordBinding? = null
    private val managerLazy = lazy { ServiceHolder() }
    private val manager: ServiceHolder by managerLazy
    private val registryViewModelLazy = viewModel<RegisterCellphonePasswordViewModel>()
    private val registryViewModel by registryViewModelLazy
    private val loginPreferencesLazy = inject<LoginPreferences>()
    private val loginPreferences by loginPreferencesLazy

    private var countryCode: String? = null
    internal var cellphone: String? = null
    private lateinit var styleSetting: VisitRegisterStyleSetting

    override fun onSuccess(success: Boolean, error: LoginError, action: ApiAction) {

    }

    override fun onRetry(success: Boolean, error: LoginError, action: ApiAction) {

    }

    /**
     * Only a failed bind (REGISTER_FAILED, the error the guest bind gives when the server turns the
     * number down) closes the flow. Any other error leaves the user on this screen.
     */
    override fun onFailure(success: Boolean, error: LoginError, action: ApiAction) {
        when (error) {
            LoginError.REGISTER_FAILED -> {
                exitFlow()
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments are absent, countryCode and cellphone stay null and submitPassword never
        // sends.
        arguments?.let {
            countryCode = it.getString("argument_country_code_key")
            cellphone = it.getString("argument_cellphone")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.visit_bind_fragment_registry_cellphone_password, container, false)
        binding = RegistryCellphonePasswordBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Listeners are removed here because onResume adds them again on every resume, and leaving
     * them attached would register this watcher twice. Clearing the activity's registry callback
     * stops the give-up dialog from handling back presses while this screen is paused.
     */
    override fun onPause() {
        val ui = binding!!
        ui.registryPasswordEditText.removeTextChangedListener(this)
        ui.registryPasswordAgainEditText.removeTextChangedListener(this)

        val visitBindView = activity as? VisitBindView
        visitBindView?.showRegistry(null)
        activity?.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        val ui = binding!!
        ui.registryPasswordEditText.addTextChangedListener(this)
        ui.registryPasswordAgainEditText.addTextChangedListener(this)
        // Any editor action submits, whatever its id, and returning true consumes the action.
        ui.registryPasswordAgainEditText.setOnEditorActionListener { _, _, _ ->
            submitPassword()
            true
        }
        // A new callback is built on each resume, because onPause hands null to the activity.
        val callback = BackPressCallback(GiveUpDialogShower(this))
        val visitBindView = activity as? VisitBindView
        visitBindView?.showRegistry(callback)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty click listener makes the root clickable, so taps on it are consumed here.
        view.setOnClickListener {

        }
        // 取得配置
        styleSetting = (activity as? LoginStyleSettings)?.getVisitRegisterStyleSetting()
            ?: VisitRegisterStyleSetting.Builder().build()

        val appCompatActivity = activity as? AppCompatActivity

        if (appCompatActivity != null) {
            val title = getString(R.string.visit_bind_registry_cellphone_title)
            val ui = binding!!.toolbarInclude
            setupToolbar(
                ui.toolbarTitleTextView,
                appCompatActivity,
                ui.toolbar,
                title,
                true
            )
        }

        // With the default style, the layout keeps its own look.
        if (!styleSetting.isDefault) {
            val ui = binding!!

            // 設置系統默認背景
            ui.root.setBackgroundResource(styleSetting.backgroundRes)

            ui.toolbarInclude.toolbarTitleTextView.setTextColor(
                ContextCompat.getColor(requireContext(), styleSetting.toolbarTitleTextColor)
            )

            // 設置編輯框文字和提示顏色
            applyEditTextColors(ui.registryPasswordEditText, styleSetting)
            applyEditTextColors(ui.registryPasswordAgainEditText, styleSetting)

            // 設置編輯框背景
            val borderColor =
                ContextCompat.getColor(requireContext(), styleSetting.editTextBackgroundColor)
            (ui.registryPasswordEditText.background.mutate() as? GradientDrawable)?.setColor(
                borderColor
            )
            (ui.registryPasswordAgainEditText.background.mutate() as? GradientDrawable)?.setColor(
                borderColor
            )
            // 設置描邊
            applyTextStyle(ui.registryPasswordEditText)
            applyTextStyle(ui.registryPasswordAgainEditText)
            // 設置錯誤提示文字顏色
            ui.passwordAgainErrorInfoTextView.setTextColor(
                ContextCompat.getColor(requireContext(), styleSetting.errorTextColor)
            )
            ui.passwordErrorInfoTextView.setTextColor(
                ContextCompat.getColor(requireContext(), styleSetting.errorTextColor)
            )

            // 設置按鈕樣式
            val background =
                createButtonBackground(requireContext(), styleSetting.nextStepButtonColor)
            ui.nextStepButton.background = background
            val textColor =
                createButtonTextColors(requireContext(), styleSetting.nextStepButtonColor)
            ui.nextStepButton.setTextColor(textColor)
            val ruleTipColor = ContextCompat.getColor(requireContext(), styleSetting.tipTextColor)
            ui.passwordInputInfoTextView.setTextColor(ruleTipColor)
            ui.passwordAgainInputInfoTextView.setTextColor(ruleTipColor)
        }

        val ui = binding!!
        ui.nextStepButton.setOnClickListener { submitPassword() }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        registryViewModel.failureState.observe(viewLifecycleOwner, CallbackDispatcher2(this, 26))
        registryViewModel.successState.observe(viewLifecycleOwner, ObserverDispatcher2(this, 28))
    }

    /**
     * The button is enabled as soon as both fields are non-empty. Password rules are checked only
     * on submit.
     */
    override fun afterTextChanged(editable: Editable?) {
        binding!!.apply {
            nextStepButton.isEnabled =
                registryPasswordEditText.text.isNotEmpty() && registryPasswordAgainEditText.text.isNotEmpty()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * 退出整個流程
     */
    internal fun exitFlow() {
        // The back callback is disabled before onBackPressed so the press pops the screen instead
        // of opening the give-up dialog again.
        val visitBindView = (activity as? VisitBindView)
        val backPressCallback = visitBindView?.getInputView() as? BackPressCallback
        backPressCallback?.enabled = false
        activity?.onBackPressed()
    }

    /**
     * 驗證密碼，通過後送出密碼
     */
    fun submitPassword() {
        // Errors left from the last attempt are cleared first. Each field gets a fresh gradient
        // with the normal border, replacing any error stroke set by showErrorState.
        val ui = binding!!
        ui.apply {
            passwordErrorInfoTextView.isGone = true
            registryPasswordEditText.background = createColoredGradient(
                requireContext(),
                R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
            applyTextStyle(registryPasswordEditText)
            passwordAgainErrorInfoTextView.isGone = true
            registryPasswordAgainEditText.background = createColoredGradient(
                requireContext(),
                R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
            applyTextStyle(registryPasswordAgainEditText)
        }
        // Validation passes only when cellphone is present and every check succeeds. If cellphone
        // is null, nothing is checked and nothing is sent. Both password checks always run, so
        // both error messages can show at once.
        val canSubmitPassword = manager.run {
            var isValidate = false
            cellphone?.let { cellphone ->
                val password = ui.registryPasswordEditText.text.toString()
                val passwordAgain = ui.registryPasswordAgainEditText.text.toString()
                isValidate = cellphone.isValidPhone()
                val isPasswordValidate = EmailValidator().isValid(password)
                val isPasswordAgainValidate = password == passwordAgain
                if (!isPasswordValidate) {
                    showErrorState(ui.passwordErrorInfoTextView, ui.registryPasswordEditText)
                    isValidate = false
                }
                if (!isPasswordAgainValidate) {
                    showErrorState(
                        ui.passwordAgainErrorInfoTextView,
                        ui.registryPasswordAgainEditText
                    )
                    isValidate = false
                }
            }
            isValidate
        }

        if (canSubmitPassword) {
            val password =
                ui.registryPasswordEditText.text.toString()
            // A missing country code or cellphone ends the submit silently, with no error shown.
            val countryCode = countryCode ?: return
            val cellphone = cellphone ?: return
            registryViewModel.convertGuestBySms(
                countryCode = countryCode,
                cellphone = cellphone,
                smsCode = arguments?.getString("argument_sms_code", "") ?: "",
                newPassword = password
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * 應用文字樣式
     */
    private fun applyTextStyle(view: View) {
        // The style is read from the activity again here instead of using the cached styleSetting.
        val style = (activity as? LoginStyleSettings)?.getVisitRegisterStyleSetting()
            ?: VisitRegisterStyleSetting.Builder().build()
        // The cast throws if the view is not a TextView.
        applyStrokeColor(requireContext(), view as TextView, style.strokeColor, style.strokeWidth)
    }

    /**
     * 應用編輯框文字和提示顏色
     */
    private fun applyEditTextColors(editText: EditText, style: VisitRegisterStyleSetting) {
        editText.setTextColor(ContextCompat.getColor(requireContext(), style.editTextTextColor))
        editText.setHintTextColor(ContextCompat.getColor(requireContext(), style.editTextHintColor))
    }

    /**
     * 顯示錯誤信息
     */
    private fun showErrorState(errorTextView: View?, editText: EditText?) {
        // The background is mutated so the error stroke stays on this field only.
        errorTextView?.isVisible = true
        (editText?.background?.mutate() as? GradientDrawable)?.apply {
            setColor(ContextCompat.getColor(requireContext(), styleSetting.editTextBackgroundColor))
            val strokeWidth =
                resources.getDimension(R.dimen.visit_bind_editText_error_border_width).toInt()
            setStroke(
                strokeWidth,
                ContextCompat.getColor(requireContext(), styleSetting.errorBorderColor)
            )
        }
    }
}
