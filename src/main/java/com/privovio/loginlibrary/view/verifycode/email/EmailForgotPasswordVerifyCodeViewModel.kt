/*
 * Drives the email verification-code step of the forgot-password flow on top of
 * VerifyCodeViewModel. The overrides hand the shared screen fixed string resources, plus an
 * InputConfig and a back ClickEvent that are both tagged with the verify-code screen key and the
 * ForgotPassword flow. Each entered code is checked by the verify use case inside viewModelScope,
 * and the outcome is posted to stateEvents as a Result. When the countdown ends, onTimeout asks
 * the request use case to send a new code and reports the outcome on eventEvents. The inherited
 * email is read at each call rather than captured.
 */
package com.privovio.loginlibrary.view.verifycode.email

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import event.ClickEvent
import di.CellphoneTracker
import event.InputConfig
import kotlinx.coroutines.launch
import app.result2.CodeResult
import app.result2.Result
import screen.ScreenFlow
import params.ScreenKeys

/**
 * 忘記密碼時候的電子信箱驗證碼
 */
class EmailForgotPasswordVerifyCodeViewModel(
    private val verifyCodeUseCase: VerifyEmailCodeForgotPasswordUseCase,
    private val requestVerifyCodeUseCase: RequestEmailVerifyCodeForgotPasswordUseCase
) : VerifyCodeViewModel() {

    private val helper = CellphoneTracker()

    private val inputConfig =
        InputConfig(ScreenKeys.VERIFY_CODE, ScreenFlow.ForgotPassword)

    /**
     * Uses the same screen key and flow pair as inputConfig, so both describe the same step.
     */
    private val backEvent = ClickEvent("ClickBackToLogin").apply {
        parameters = listOf(ScreenKeys.VERIFY_CODE, ScreenFlow.ForgotPassword)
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
            // A non-null exception is treated as failure and its cause is forwarded; any other
            // outcome counts as success.
            verifyCodeUseCase.invoke(verifyCode = code, email = email).apply {
                exceptionOrNull()?.let {
                    loading.value = true
                    stateEvents.setValue(Result.Failure(it))
                } ?: run {
                    // The following screen gets both the email and the accepted code, under the
                    // keys email_param and verify_code_param.
                    val bundle = bundleOf(
                        "email_param" to email,
                        "verify_code_param" to code
                    )
                    stateEvents.setValue(Result.Success(bundle))
                }
            }
        }
    }

    override fun onTimeout() {
        viewModelScope.launch {
            // A successful resend posts EmptyResult because there is no payload; a failure posts
            // CodeResult.Failure without the exception.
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
