/*
 * Drives the email verification-code step of the registration flow on top of VerifyCodeViewModel.
 * It mirrors the forgot-password variant but tags its events with ScreenFlow.Registry. On success,
 * the verify use case returns a registration code rather than plain acceptance. The overrides
 * supply fixed resources, an InputConfig and a back ClickEvent to the shared screen. onCodeChanged
 * checks each code in viewModelScope and posts a Result to stateEvents. onTimeout requests a fresh
 * code and reports the outcome on eventEvents.
 */
package com.privovio.loginlibrary.view.verifycode.email

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import event.ClickEvent
import event.InputConfig
import di.CellphoneTracker
import kotlinx.coroutines.launch
import app.result2.CodeResult
import app.result2.Result
import screen.ScreenFlow
import params.ScreenKeys

/**
 * 註冊時候的電子信箱驗證碼
 */
class EmailRegistryVerifyCodeViewModel(
    private val verifyCodeUseCase: GetEmailRegistrationCodeUseCase,
    private val requestVerifyCodeUseCase: RequestEmailVerifyCodeUseCase
) : VerifyCodeViewModel() {

    private val helper = CellphoneTracker()

    private val inputConfig =
        InputConfig(ScreenKeys.VERIFY_CODE, ScreenFlow.Registry)

    /**
     * Carries the same screen key and Registry flow as inputConfig.
     */
    private val backEvent = ClickEvent("ClickBackToLogin").apply {
        parameters = listOf(ScreenKeys.VERIFY_CODE, ScreenFlow.Registry)
    }

    @StringRes
    override fun getTitleResId(): Int {
        return R.string.loginlibrary_verify_email_text
    }

    @StringRes
    override fun getMessageResId(): Int {
        return R.string.loginlibrary_verify_code_edit_hint_email
    }

    override fun getCustomStyle(): InputConfig? {
        return inputConfig
    }

    override fun getInputStyle(): ClickEvent? {
        return backEvent
    }

    /**
     * The inherited email is the only format argument.
     */
    override fun getFormatArgs(): Array<Any> {
        return arrayOf(email)
    }

    override fun onCodeChanged(code: String) {
        viewModelScope.launch {
            // A non-null exception marks failure and is forwarded inside Result.Failure.
            verifyCodeUseCase.invoke(code = code, email = email).apply {
                exceptionOrNull()?.let {
                    loading.value = true
                    stateEvents.setValue(Result.Failure(it))
                } ?: run {
                    // Success must carry a String; the cast throws if the value is null or of
                    // another type.
                    val registrationCode = getOrNull() as String
                    // The email is stored under the key cellphone_param, so a receiver must read
                    // it by that name next to registration_code_param.
                    val bundle = bundleOf(
                        "cellphone_param" to email,
                        "registration_code_param" to registrationCode
                    )
                    stateEvents.setValue(Result.Success(bundle))
                }
            }
        }
    }

    override fun onTimeout() {
        viewModelScope.launch {
            // A successful resend posts EmptyResult; a failure posts CodeResult.Failure without
            // its cause.
            requestVerifyCodeUseCase.invoke(email).apply {
                exceptionOrNull()?.let {
                    loading.value = true
                    eventEvents.setValue(CodeResult.Failure())
                } ?: run {
                    eventEvents.setValue(CodeResult.EmptyResult)
                }
            }
        }
    }
}
