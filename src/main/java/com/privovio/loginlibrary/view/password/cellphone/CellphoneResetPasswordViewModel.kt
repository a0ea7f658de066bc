/*
 * Follows the same flow as the registry model, but resets a password. restoreState loads the phone
 * number and a verification code. finishPassword sends both, with the two password inputs, to the
 * reset use case inside viewModelScope. The outcome is posted as a SuccessEvent carrying phone and
 * password, or as an ErrorEvent. createRequestInfo tags tracking with the same cellphone password
 * screen key as sign-up.
 */
package com.privovio.loginlibrary.view.password.cellphone

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import ka.PasswordEvent
import kotlinx.coroutines.launch
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.loginlibrary.view.password.PasswordViewModel
import tracking.PageEvent
import network.HttpClient
import params.ScreenKeys
import di.CellphoneTracker
import parameter.MemberId
import parameter.MemberGuid

/**
 * 手機重設密碼會用到的ViewModel
 *
 * @property resetPasswordUseCase 重設密碼的UseCase
 */
class CellphoneResetPasswordViewModel(
    val authRepository: HttpClient,
    val resetPasswordUseCase: ResetCellphonePasswordUseCase
) : PasswordViewModel() {

    val stateHolder = CellphoneTracker()

    /**
     * 手機號碼
     */
    private var cellphone: String = ""

    /**
     * 輸入的驗證碼
     */
    private var verifyCode: String = ""

    @StringRes
    val titleResId: Int

    override fun getTitleRes(): Int {
        return titleResId
    }

    /**
     * 完成輸入密碼的行為
     *
     * 送出密碼後的事件請注意是否該做其他關閉頁面的操作
     *
     * @param password 輸入的密碼
     * @param confirmPassword 再輸入一次密碼
     */
    override fun finishPassword(
        password: String,
        confirmPassword: String
    ) {
        // Captured before launch so the bundle reports the phone number used for the request.
        val cellphonePassed = cellphone
        // 在這個方法裡面透過useCase的操作來完成邏輯
        // 向server取得結果後，透過setValue的方式，在事件匯流排通知觀察者做後續處理
        viewModelScope.launch {
            resetPasswordUseCase(
                email = password,
                confirmEmail = confirmPassword,
                verifyCode = verifyCode,
                phone = cellphonePassed
            ).onSuccess {
                val bundle = bundleOf(
                    Pair("cellphone_param", cellphonePassed),
                    Pair("password_param", password)
                )
                events.setValue(PasswordEvent.SuccessEvent(bundle))
            }.onFailure {
                // Every failure is posted unchanged; PasswordEventHandler decides how to show it
                // by its exception type.
                events.setValue(PasswordEvent.ErrorEvent(it))
            }
        }
    }

    /**
     * Both identifiers come from the profile at call time.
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

    /**
     * 還原狀態
     */
    override fun restoreState(bundle: Bundle) {
        cellphone = bundle.getString("cellphone_param") ?: ""
        // Reads verify_code_param where the registry model reads registration_code_param; a
        // missing key leaves an empty code.
        verifyCode = bundle.getString("verify_code_param") ?: ""
    }

    init {
        titleResId = R.string.loginlibrary_reset_password
    }
}
