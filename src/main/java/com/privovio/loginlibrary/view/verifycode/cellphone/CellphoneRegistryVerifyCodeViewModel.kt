/*
 * Runs SMS code checks during cellphone registration through the same VerifyCodeViewModel hooks as
 * the forgot-password variant, but with Registry flow tags and different use cases. onCodeChanged
 * trades the typed code and number for a value from the use case and posts it through stateEvents.
 * onTimeout requests a fresh code and reports through eventEvents.
 */
package com.privovio.loginlibrary.view.verifycode.cellphone

import login.ErrorType
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import di.CellphoneTracker
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import kotlinx.coroutines.launch
import app.result2.CodeResult
import app.result2.Result
import event.ClickEvent
import event.InputConfig
import params.ScreenKeys
import screen.ScreenFlow

class CellphoneRegistryVerifyCodeViewModel(
    private val verifyCodeUseCase: GetCellphoneRegistrationCodeUseCase,
    private val requestVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase
) : VerifyCodeViewModel() {
    private val helper = CellphoneTracker()
    override fun getTitleResId(): Int = R.string.loginlibrary_verify_cellphone_text
    override fun getMessageResId(): Int = R.string.loginlibrary_verify_code_editInfo_textView
    /**
     * Message arguments are the same fixed prefix and the number with its leading zeros removed.
     */
    override fun getFormatArgs(): Array<Any> =
        arrayOf("+886", email.trimStart('0'))
    private val verifyStep: ErrorType = ErrorType.GIVE_UP_REGISTRY_VERIFY
    /**
     * These single shared instances carry the Registry flow, so the base class sees the same
     * objects on each call.
     */
    private val actionState: InputConfig = InputConfig(ScreenKeys.VERIFY_CODE, ScreenFlow.Registry)
    private val backEvent = ClickEvent("ClickBackToLogin").apply {
        parameters = listOf(ScreenKeys.VERIFY_CODE, ScreenFlow.Registry)
    }

    override fun getCustomStyle(): InputConfig {
        return actionState
    }

    override fun getGiveUpVerifyReason(): ErrorType {
        return verifyStep
    }

    override fun getInputStyle(): ClickEvent = backEvent

    override fun onCodeChanged(code: String) {
        // Capturing the number first keeps the coroutine tied to the value present when the code
        // was entered.
        val cellphone = email
        viewModelScope.launch {
            verifyCodeUseCase(code, cellphone).onFailure {
                loading.value = true
                stateEvents.setValue(Result.Failure(it))
            }.onSuccess {
                // The use case's returned value goes under registration_code_param in place of the
                // typed code, which the bundle does not keep.
                stateEvents.setValue(Result.Success(
                    bundleOf(
                        "cellphone_param" to cellphone,
                        "registration_code_param" to it
                    )
                ))
            }
        }
    }

    override fun onTimeout() {
        val cellphone = email
        viewModelScope.launch {
            requestVerifyCodeUseCase(cellphone).onSuccess {
                eventEvents.setValue(CodeResult.EmptyResult)
            }.onFailure {
                // Loading is set to true and a failure without a cause is posted, mirroring the
                // failure path of onCodeChanged.
                loading.value = true
                eventEvents.setValue(CodeResult.Failure())
            }
        }
    }
}
