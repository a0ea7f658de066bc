/*
 * Runs SMS code checks for the cellphone forgot-password flow by filling the hooks of
 * VerifyCodeViewModel. onCodeChanged sends the typed code and number to the verify use case and
 * posts the outcome through stateEvents. onTimeout asks for a new code and posts the outcome
 * through eventEvents. Both read the inherited email field as the phone number.
 */
package com.privovio.loginlibrary.view.verifycode.cellphone

import login.ErrorType
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import kotlinx.coroutines.launch
import app.result2.CodeResult
import app.result2.Result
import event.ClickEvent
import event.InputConfig
import di.CellphoneTracker
import params.ScreenKeys
import screen.ScreenFlow

class CellphoneForgotPasswordVerifyCodeViewModel(
    private val verifyCodeForgotPasswordUseCase: VerifyCellphoneCodeForgotPasswordUseCase,
    private val requestVerifyCodeForgotPasswordUseCase: RequestCellphoneVerifyCodeForgotPasswordUseCase
) : VerifyCodeViewModel() {
    private val helper = CellphoneTracker()
    override fun getTitleResId(): Int = R.string.loginlibrary_verify_cellphone_text
    override fun getMessageResId(): Int = R.string.loginlibrary_verify_code_editInfo_textView
    /**
     * Message arguments are a fixed prefix and the number with leading zeros dropped, so
     * "0912345678" becomes "912345678".
     */
    override fun getFormatArgs(): Array<Any> =
        arrayOf("+886", email.trimStart('0'))
    private val verifyStep: ErrorType = ErrorType.GIVE_UP_VERIFY
    /**
     * These are built once per view model, so the getters below return the same instances on every
     * call, each tagged with the verify-code screen and the ForgotPassword flow.
     */
    private val actionState: InputConfig = InputConfig(ScreenKeys.VERIFY_CODE, ScreenFlow.ForgotPassword)
    private val backEvent = ClickEvent("ClickBackToLogin").apply {
        parameters = listOf(ScreenKeys.VERIFY_CODE, ScreenFlow.ForgotPassword)
    }

    override fun getCustomStyle(): InputConfig {
        return actionState
    }

    override fun getGiveUpVerifyReason(): ErrorType {
        return verifyStep
    }

    override fun getInputStyle(): ClickEvent = backEvent

    override fun onCodeChanged(code: String) {
        // The number is read before launching, so the coroutine uses the value held when the code
        // arrived.
        val cellphone = email
        viewModelScope.launch {
            verifyCodeForgotPasswordUseCase(code, cellphone).onFailure {
                loading.value = true
                stateEvents.setValue(Result.Failure(it))
            }.onSuccess {
                // The success bundle holds the typed code itself, while the registry flow stores
                // the use case's returned value instead.
                stateEvents.setValue(Result.Success(
                    bundleOf(
                        "cellphone_param" to cellphone,
                        "verify_code_param" to code
                    )
                ))
            }
        }
    }

    override fun onTimeout() {
        val cellphone = email
        viewModelScope.launch {
            requestVerifyCodeForgotPasswordUseCase(cellphone).onSuccess {
                // A successful resend posts EmptyResult, which has no payload, and a failed one
                // posts CodeResult.Failure without the cause.
                eventEvents.setValue(CodeResult.EmptyResult)
            }.onFailure {
                loading.value = true
                eventEvents.setValue(CodeResult.Failure())
            }
        }
    }
}
