/*
 * Completes cellphone sign-up with a chosen password. restoreState must load the phone number and
 * registration code first; otherwise both stay empty strings. finishPassword runs the sign-up use
 * case in viewModelScope and posts either a SuccessEvent with a result bundle or an ErrorEvent
 * with the failure. createRequestInfo builds the tracking event from the current profile.
 */
package com.privovio.loginlibrary.view.password.cellphone

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import di.CellphoneTracker
import ka.PasswordEvent
import kotlinx.coroutines.launch
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import com.privovio.loginlibrary.view.password.PasswordViewModel
import tracking.PageEvent
import network.HttpClient
import params.ScreenKeys
import parameter.MemberId
import parameter.MemberGuid

class CellphoneRegistryPasswordViewModel(
    val authRepository: HttpClient,
    val finishSignupUseCase: FinishCellphoneSignUpUseCase
) : PasswordViewModel() {
    val stateHolder = CellphoneTracker()

    @StringRes
    val titleResId: Int

    override fun getTitleRes(): Int {
        return titleResId
    }

    /**
     * 手機號碼
     */
    private var cellphone = ""

    /**
     * 註冊時所需要的註冊碼
     */
    private var registrationCode = ""

    override fun restoreState(bundle: Bundle) {
        // Missing keys fall back to empty strings rather than null, so later calls always get a
        // non-null value.
        cellphone = bundle.getString("cellphone_param") ?: ""
        registrationCode = bundle.getString("registration_code_param") ?: ""
    }

    /**
     * Reads the profile once per identifier and always returns a non-null event, so the success
     * handler always tracks this page.
     */
    override fun createRequestInfo(): PageEvent {
        val memberIdParam = MemberId(
            authRepository.getProfile().getMemberId()
        )

        val memberGuidParam = MemberGuid(
            authRepository.getProfile().memberGuid
        )

        return PageEvent(
            screen = ScreenKeys.CELLPHONE_PASSWORD,
            memberId = memberIdParam,
            memberGuid = memberGuidParam
        )
    }

    //region click
    /**
     * 送出密碼以完成手機註冊
     */
    override fun finishPassword(password: String, confirmPassword: String) {
        // The phone number is captured before launching, so the request and the result bundle use
        // the same value even if restoreState runs again meanwhile.
        val cellphonePassed = cellphone

        // 在這個方法裡面透過useCase的操作來完成邏輯
        viewModelScope.launch {
            finishSignupUseCase(
                email = password,
                confirmEmail = confirmPassword,
                registerCode = registrationCode,
                phone = cellphonePassed
            ).onSuccess {
                // 向server取得結果後，透過setValue的方式，在事件匯流排通知觀察者做後續處理
                val bundle = bundleOf(
                    Pair("cellphone_param", cellphonePassed),
                    Pair("password_param", password)
                )
                // The success bundle reuses the cellphone_param key that restoreState reads and
                // adds the password under password_param.
                events.setValue(PasswordEvent.SuccessEvent(bundle))
            }.onFailure { events.setValue(PasswordEvent.ErrorEvent(it)) }
        }
    }
    //endregion

    init {
        titleResId = R.string.loginlibrary_registry
    }
}
